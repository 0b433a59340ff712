/*
 * Shows a list of AppInfo entries as item_app rows, each with a title and an icon, and opens the
 * entry's link when a row is tapped. The icon is loaded through MainActivity.loadImage when
 * imageLink is set; otherwise it is a bundled drawable whose name is imageUrl.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import models.AppInfo
import selnolin.lecturacartasespanolas.tarotespanol.MainActivity
import selnolin.lecturacartasespanolas.tarotespanol.R

/** The other apps: icon and title; a tap opens the app's link. */
class AppListAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val apps: ArrayList<AppInfo>
) : RecyclerView.Adapter<AppListAdapter.Holder>() {

    /**
     * Looks up both views once per inflated row, and the !! fails at once if item_app lacks either
     * id.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.appIcon)!!
        val title: TextView = view.findViewById<TextView>(R.id.appTitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        holder.title.text = app.title
        if (!app.imageLink.isNullOrEmpty()) {
            activity.loadImage(app.imageLink!!, holder.icon)
        } else {
            // getIdentifier returns 0 when no drawable has that name.
            holder.icon.setImageResource(context.resources.getIdentifier(app.imageUrl, "drawable", context.packageName))
        }
        // Set again on every bind because holders are recycled and must open the link of the entry
        // they now show.
        holder.itemView.setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.link)))
        }
    }
}
