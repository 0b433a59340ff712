/*
 * Binds the shared article list into item_article rows: the image path goes to
 * MainActivity.loadImage, and the title and text are set directly. Holders are recycled, so every
 * bind overwrites all three views.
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

/** Each article's image, title and text. */
class ArticlesAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val articles: List<MainActivity.Article>
) : RecyclerView.Adapter<ArticlesAdapter.Holder>() {

    /**
     * Finds the three views once per inflated row, and a missing id throws here.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.articleImage)!!
        val title: TextView = view.findViewById<TextView>(R.id.articleTitle)!!
        val text: TextView = view.findViewById<TextView>(R.id.articleText)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false))

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = articles[position]
        // The path is handed to Glide through the activity, so a recycled holder requests the new
        // article's image here.
        activity.loadImage(article.getImage(), holder.image)
        holder.title.text = article.title
        holder.text.text = article.text
    }
}
