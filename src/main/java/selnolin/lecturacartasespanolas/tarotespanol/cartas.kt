/*
 * Shows cards 1 to 48 in a three-column grid through CardsAdapter, resetting MainActivity's
 * selected item each time the view is created. The companion holds a selected index and a flipped
 * flag as process-wide state shared by every instance.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import adapters.CardsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import databinding.CartasBinding

class cartas : Fragment() {

    private var _binding: CartasBinding? = null
    private val binding get() = _binding!!
    private var adapter: CardsAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CartasBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        MainActivity.setSelectedItem("")
        val list = ArrayList<Int>()
        // Card numbers 1 through 48 inclusive, which fill 16 rows of three.
        for (i in 1..48) {
            list.add(i)
        }
        adapter = context?.let { CardsAdapter(it, activity as MainActivity,list,requireView()) }
        binding.recyclerView.adapter = adapter
    }

    /**
     * These values live in the companion, so they persist across fragment recreation for as long
     * as the process runs. They start at 0 and false.
     */
    companion object {

        private var selectedIndex = 0

        private var isFlipped = false

        fun getSelectedIndex(): Int {
            return selectedIndex
        }

        fun setSelectedIndex(i: Int) {
            selectedIndex = i
        }

        fun setFlipped(state:Boolean) {
            this.isFlipped = state
        }

        fun isFlipped():Boolean {
            return isFlipped
        }
    }
}
