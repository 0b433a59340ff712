/*
 * Inflates the cartas layout, whose FrameLayout root holds the recycler for the cards grid. The
 * recycler is found once with !!, and the root joins parent only when attach is true.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import selnolin.lecturacartasespanolas.tarotespanol.R

/**
 * Hand-written view binding for layout/cartas.xml: the views the fragment touches, found by id.
 */
class CartasBinding private constructor(val root: FrameLayout) {
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): CartasBinding =
            CartasBinding(inflater.inflate(R.layout.cartas, parent, false) as FrameLayout).also { if (attach) parent?.addView(it.root) }
    }
}
