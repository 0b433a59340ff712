/*
 * Renders the grid of card backs from a list of MainActivity.Card. A back with an empty name is
 * the "not available" slot and gets a placeholder image; any other back loads its imagePath. The
 * lock and dimming come from MainActivity.isUnlocked, the highlight comes from comparing names
 * with MainActivity.getSelectedCard, and a tap is passed to the onCardChanged callback.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selnolin.lecturacartasespanolas.tarotespanol.MainActivity
import selnolin.lecturacartasespanolas.tarotespanol.R

/** The grid of card backs: the selected one is marked, a locked one looks locked. */
class CardAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val cards: List<MainActivity.Card>
) : RecyclerView.Adapter<CardAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.backImage)!!
        val label: TextView = view.findViewById<TextView>(R.id.backLabel)!!
        val lock: ImageView = view.findViewById<ImageView>(R.id.backLock)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_back, parent, false))

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = cards[position]
        // The empty-name slot uses bundled resources instead of a path.
        if (card.name == "") {
            holder.image.setImageResource(R.drawable.imgcomming)
            holder.label.text = context.getString(R.string.reverse_not_available)
        } else {
            activity.loadImage(card.imagePath, holder.image)
            holder.label.text = card.label
        }
        val unlocked = MainActivity.isUnlocked(activity, card)
        holder.lock.visibility = if (unlocked) View.GONE else View.VISIBLE
        // Locked backs are drawn at half opacity behind the lock icon.
        holder.image.alpha = if (unlocked) 1f else 0.5f
        // Compared by name. With nothing selected, getSelectedCard falls back to selectedCardBack,
        // whose default name is "", so the empty slot is the one highlighted.
        val selected = card.name == MainActivity.getSelectedCard().name
        // Resource 0 removes any highlight a recycled holder still carries.
        holder.itemView.setBackgroundResource(if (selected) R.color.selected else 0)
        // The callback is looked up at tap time, so the one registered last is used; with none
        // registered, a tap does nothing.
        holder.itemView.setOnClickListener { MainActivity.getOnCardChanged()?.invoke(card) }
    }
}
