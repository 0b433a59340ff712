/*
 * Inflates the articles layout and keeps typed references to its title, optional text, background
 * image and recycler. The layout is inflated without attaching, and the root is added to parent
 * only when attach is true. A missing id, or a root that is not a FrameLayout, throws during
 * inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selnolin.lecturacartasespanolas.tarotespanol.R

/**
 * Hand-written view binding for layout/articles.xml: the views the fragment touches, found by id.
 */
class ArticlesBinding private constructor(val root: FrameLayout) {
    val titleText: TextView = root.findViewById<TextView>(R.id.titleText)!!
    val optionalView: TextView = root.findViewById<TextView>(R.id.optionalView)!!
    val backgroundImage: ImageView = root.findViewById<ImageView>(R.id.backgroundImage)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ArticlesBinding =
            ArticlesBinding(inflater.inflate(R.layout.articles, parent, false) as FrameLayout).also { if (attach) parent?.addView(it.root) }
    }
}
