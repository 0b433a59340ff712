/*
 * Lists the articles from MainActivity.getArticles in a vertical RecyclerView, with a blurred copy
 * of the first article's image as the background. The image is preloaded through Glide without a
 * view target. The request listener receives the loaded drawable, blurs it with BlurHelper and
 * fades it into the background view.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import adapters.ArticlesAdapter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import databinding.ArticlesBinding
import imaging.BlurHelper

class articles : Fragment() {

    private var _binding: ArticlesBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ArticlesBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background request below reads index 0 of getArticles, so it expects at least one
        // article.
        binding.titleText.text = getString(R.string.menuitem2)
        binding.optionalView.visibility = View.GONE
        // The first article's image, blurred, becomes the background
        Glide.with(requireView())
            .load(MainActivity.getArticles()[0].getImage())
            .apply(RequestOptions().override(150, 300))
            .listener(
                object : RequestListener<Drawable> {
                    // Converts the drawable to a bitmap, blurs it and fades it in. Returning false
                    // leaves Glide's normal completion handling in place.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean): Boolean {
                        val newBitmap = resource.toBitmap()
                        // The request asked Glide for at most 150 by 300 px, which keeps the
                        // bitmap handed to BlurHelper small.
                        val blurBitmap = BlurHelper.blur(activity, newBitmap, 1.0f)
                        binding.backgroundImage.setImageDrawable(BitmapDrawable(resources, blurBitmap))
                        binding.backgroundImage.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.appearfade))
                        return false
                    }
                    // A failed load leaves the background unchanged, and returning false lets
                    // Glide handle the failure as usual.
                    override fun onLoadFailed(e: GlideException?, model: Any?,target: Target<Drawable>,isFirstResource: Boolean): Boolean {
                        return false
                    }
                }
            ).preload()
        // Tells RecyclerView that changes to its items do not change its own size.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is null if the fragment has no context, and then the list shows nothing.
        val adapter = context?.let { ArticlesAdapter(it, activity as MainActivity,MainActivity.getArticles()) }
        binding.recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }
}
