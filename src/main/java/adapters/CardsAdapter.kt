/*
 * Shows one cell per card number, either as the bundled drawable named "carta" plus the number or,
 * for the single flipped card, as its localized title and meaning. The flip state lives in cartas,
 * not in the adapter. A tap updates cartas and the action bar subtitle, then rebinds every cell.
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
import selnolin.lecturacartasespanolas.tarotespanol.cartas

/** The cards grid: a tap turns a card to its title and meaning, a second tap turns it back. */
class CardsAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val numbers: ArrayList<Int>,
    view: View
) : RecyclerView.Adapter<CardsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.cardImage)!!
        val text: TextView = view.findViewById<TextView>(R.id.cardText)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false))

    override fun getItemCount() = numbers.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // For number 7 the resources looked up are carta7, card7title and card7.
        val number = numbers[position]
        val title = activity.getLocalizedText("card${number}title")
        // Only one card can be face up: the one whose number equals the selected index while the
        // flipped flag is set.
        val shown = cartas.isFlipped() && cartas.getSelectedIndex() == number
        holder.image.setImageResource(context.resources.getIdentifier("carta$number", "drawable", context.packageName))
        // INVISIBLE keeps the image's layout space while the text is shown.
        holder.image.visibility = if (shown) View.INVISIBLE else View.VISIBLE
        holder.text.visibility = if (shown) View.VISIBLE else View.GONE
        holder.text.text = title + "\n\n" + activity.getLocalizedText("card$number")
        holder.itemView.setOnClickListener {
            // shown was fixed at bind time; it stays correct because every tap ends in a full
            // rebind.
            if (shown) {
                cartas.setFlipped(false)
                // The empty string makes setSelectedItem remove the subtitle.
                MainActivity.setSelectedItem("")
            } else {
                cartas.setSelectedIndex(number)
                cartas.setFlipped(true)
                MainActivity.setSelectedItem(title)
            }
            // Rebinding all cells is what turns the previously flipped card face down again.
            notifyDataSetChanged()
        }
    }
}
