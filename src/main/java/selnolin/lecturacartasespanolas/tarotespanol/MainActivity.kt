/*
 * Hosts the navigation graph in a drawer layout and keeps the process-wide state the fragments
 * share in its companion. That state is the card back deck, the articles, the promoted apps, the
 * selected back, the reading flags and the callbacks. onCreate loads bundled JSON once per
 * process, starts the promo request, builds navigation and then handles a shared-reading link.
 * Preferences hold the intro flag, the unlocked backs and other values. Sharing builds plain-text
 * intents, including a link that openSharedReading turns back into the same reading.
 */
package selnolin.lecturacartasespanolas.tarotespanol

import ads.Interstitial
import ads.RewardedAd
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import billing.BillingStandIn
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import network.ServerRequest
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The single activity: an action bar, the drawer and the nav host, plus the state the fragments
 * share through the companion (apps, card backs, articles, reading flags).
 */
class MainActivity : AppCompatActivity() {

    /** A card back. Kinds 1 and 2 are free; the empty name is the "not available" slot. */
    class Card(var name: String = "", var label: String = "", var imagePath: String = "", var kind: Int = 0)

    /**
     * A bundled article; the image path is private and read through getImage.
     */
    class Article(val title: String, val text: String, private val image: String) {
        fun getImage(): String = image
    }

    private lateinit var drawer: DrawerLayout
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Opened lazily on first use, which happens in onCreate before setContentView.
     */
    private val prefs by lazy { getSharedPreferences("tarotespanol", MODE_PRIVATE) }
    private val rewardedAd = RewardedAd()
    /**
     * Kept from the last requestAd, so showAd rewards whoever asked last.
     */
    private var rewardCallback: ReverseCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so companion helpers such as setSelectedItem can reach this activity; the weak
        // reference lets the activity be collected after it is destroyed.
        current = WeakReference(this)
        introShown = prefs.getBoolean("intro_shown", false)
        // The deck and articles live in the companion, so a recreated activity does not read the
        // assets again.
        if (hasDeck() == null) loadDeck()
        if (articles.isEmpty()) articles = readAsset("articles.json") {
            Article(it.getString("title"), it.getString("text"), it.getString("image"))
        }
        // Rebuilt on every onCreate, so the stored lambda shows ads from the current activity.
        interstitial = { Interstitial.show(this, getString(R.string.ad), getString(R.string.close)) }
        loadPromos()

        setContentView(R.layout.activity_main)
        drawer = findViewById(R.id.drawer_layout)!!
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // These three destinations count as top level: they show the drawer toggle instead of an
        // up arrow.
        appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.Menu, R.id.MenuTarot, R.id.Info))
            .setOpenableLayout(drawer).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(findViewById<NavigationView>(R.id.nav_view)!!, navController)
        // Runs last because it needs navController.
        intent.data?.let { openSharedReading(it) }
    }

    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    /** A link made by shareReading: its cards and text variant are shown again. */
    private fun openSharedReading(link: Uri) {
        val cards = link.getQueryParameter("cards")?.split(",")?.map { it.toInt() } ?: return
        // Returns without navigating unless cards is present, the deck parameter is tarotDiario
        // and there are exactly three cards.
        if (link.getQueryParameter("deck") != "tarotDiario" || cards.size != 3) return
        // Example: cards=4,12,30 with variant=2 sets the deck to [4, 12, 30] and savedDiarioIndex
        // to 2.
        CardPicker.deck = cards.toIntArray()
        // A missing variant becomes 0.
        savedDiarioIndex = link.getQueryParameter("variant")?.toInt() ?: 0
        restoreDiarioIndex = true
        navController.navigate(R.id.tarotDiarioResult)
    }

    private fun <T> readAsset(name: String, item: (JSONObject) -> T): ArrayList<T> {
        // Reads the whole asset as one JSON array and maps each object through item; a missing
        // asset or malformed JSON throws to the caller.
        val array = JSONArray(assets.open(name).bufferedReader().use { it.readText() })
        return ArrayList((0 until array.length()).map { item(array.getJSONObject(it)) })
    }

    /** Loads the promo list once per process, then runs the apps callbacks on the UI thread. */
    private fun loadPromos() {
        // promosRequested lives in the companion, so the request runs once per process even when
        // the activity is recreated.
        if (promosRequested) return
        promosRequested = true
        val lang = Locale.getDefault().language
        Thread {
            val apps = ArrayList<MenuFragment.AppItem>()
            val promoBanners = ArrayList<MenuFragment.AppItem>()
            try {
                val server = ServerRequest(APPS_URL, "POST", arrayOf("lang", "appid"), arrayOf(lang, packageName))
                val array = JSONArray(server.getResponse()!!)
                for (i in 0 until array.length()) {
                    val entry = array.getJSONObject(i)
                    val item = MenuFragment.AppItem(entry.getString("title"), entry.optString("imglink"),
                        entry.optString("category"), entry.getString("appId"))
                    // Banners are kept whatever their image. Other entries need a non-empty
                    // imglink, and optString gives "" when it is absent.
                    if (item.category == "banner") promoBanners.add(item)
                    else if (item.imageUrl.isNotEmpty()) apps.add(item)
                }
            } catch (_: Exception) {
                // A null response makes the !! throw, and any failure empties both lists, so no
                // partial result is kept.
                apps.clear()
                promoBanners.clear()
            }
            // Results are published on the main thread, where the callbacks also run. appsLoaded
            // is set even after a failure, so waiters are always called.
            Handler(Looper.getMainLooper()).post {
                appList = apps
                banners = promoBanners
                appsLoaded = true
                // Copied and cleared before running, so the loop never sees the list change.
                val waiting = ArrayList(appsCallbacks)
                appsCallbacks.clear()
                waiting.forEach { it() }
            }
        }.start()
    }

    fun loadDeck() {
        // Replaces the companion deck from backs.json; each entry needs name, label, image and
        // kind.
        deck = readAsset("backs.json") {
            Card(it.getString("name"), it.getString("label"), it.getString("image"), it.getInt("kind"))
        }
    }

    fun hasDeck(): ArrayList<Card>? = deck

    fun showIntro() {
        // Persisted and mirrored in the companion, so needsIntro turns false right away.
        prefs.edit().putBoolean("intro_shown", true).apply()
        introShown = true
        drawer.openDrawer(GravityCompat.START)
    }

    fun onCardsSelected() {
        resultPending = true
    }

    fun getPref(key: String): String? = prefs.getString(key, null)

    fun savePref(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getFloatValue(key: String): Float = prefs.getFloat(key, 0f)

    fun saveFloatValue(value: Float, key: String) = prefs.edit().putFloat(key, value).apply()

    fun setRatedInStore(rated: Boolean) = prefs.edit().putBoolean("rated_in_store", rated).apply()

    /** The string resource of that name, or "" when there is none (a card slot never dealt). */
    fun getLocalizedText(key: String): String {
        // Example: card5title resolves to that string, while a key with no resource gives id 0 and
        // so "".
        val id = resources.getIdentifier(key, "string", packageName)
        return if (id == 0) "" else getString(id)
    }

    fun loadImage(path: String, imageView: ImageView) {
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(path).into(imageView)
    }

    fun requestAd(callback: ReverseCallback) {
        // Each request replaces the callback that showAd will reward.
        rewardCallback = callback
        rewardedAd.load()
    }

    fun isAdReady(): Boolean = rewardedAd.isLoaded

    /**
     * rewardCallback is read when the reward fires, not when show is called.
     */
    fun showAd() = rewardedAd.show { rewardCallback?.onRewarded() }

    fun shareCards(cards: IntArray, deckName: String, body: String, subject: String, footer: String) =
        share(subject, listOf(body, cardTitles(cards), footer))

    fun shareCard(card: Int, deckName: String, body: String, subject: String, footer: String) =
        shareCards(intArrayOf(card), deckName, body, subject, footer)

    /** Also writes a link that opens this reading again, with the same text variant. */
    fun shareReading(cards: IntArray, deckName: String, index: Int, title: String, description: String) {
        // The scheme, authority and parameter names match what openSharedReading parses, so the
        // link reopens the same three cards with the same variant.
        val link = Uri.Builder().scheme("tarotespanol").authority("reading")
            .appendQueryParameter("deck", deckName)
            .appendQueryParameter("cards", cards.joinToString(","))
            .appendQueryParameter("variant", index.toString()).build()
        share(title, listOf(description, cardTitles(cards), link.toString()))
    }

    /**
     * Cards whose title string is missing are dropped; for cards 4 and 12 the result is the two
     * titles joined by a comma and a space.
     */
    private fun cardTitles(cards: IntArray) =
        cards.map { getLocalizedText("card${it}title") }.filter { it.isNotEmpty() }.joinToString(", ")

    private fun share(subject: String, lines: List<String>) {
        // Empty lines are dropped before joining with newlines, so a blank footer adds no trailing
        // line.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, lines.filter { it.isNotEmpty() }.joinToString("\n"))
        startActivity(Intent.createChooser(send, subject))
    }

    companion object {
        const val APPS_URL = "https://apps-server.example/wicca/getApps.php"

        var particleMinScale = 0.2f
        var particleMaxScale = 0.6f
        /**
         * The back in use when none was picked; its default has the empty name of the
         * not-available slot.
         */
        var selectedCardBack = Card()
        /**
         * Both are set by openSharedReading from a shared link.
         */
        var restoreDiarioIndex = false
        var savedDiarioIndex: Int? = null

        private var current: WeakReference<MainActivity>? = null
        private var screen = ""
        /**
         * Mirrors the intro_shown preference, read in onCreate.
         */
        private var introShown = false
        /**
         * Raised by onCardsSelected, and read or cleared through isResultPending and
         * setResultPending.
         */
        private var resultPending = false
        private var promosRequested = false
        private var appsLoaded = false
        private var appList = ArrayList<MenuFragment.AppItem>()
        private var banners = ArrayList<MenuFragment.AppItem>()
        /**
         * Holds waiters registered before the promo list arrived; the list is emptied when it does
         * arrive.
         */
        private val appsCallbacks = ArrayList<() -> Unit>()
        private var interstitial: (() -> Unit)? = null
        /**
         * Stays null until loadDeck has run, which onCreate checks through hasDeck.
         */
        private var deck: ArrayList<Card>? = null
        private var firstCard: Card? = null
        private var selectedCard: Card? = null
        private var onReverseChanged: ((String) -> Unit)? = null
        private var onCardChanged: ((Card) -> Unit)? = null
        private var articles = ArrayList<Article>()

        fun setScreen(name: String) {
            screen = name
        }

        fun needsIntro(): Boolean = !introShown

        fun getAppList(): ArrayList<MenuFragment.AppItem> = appList

        fun getBanners(): ArrayList<MenuFragment.AppItem> = banners

        /** Promoted apps whose appId holds this; MenuFragment shows all when none does. */
        fun getPackageFilter(): String = "selnolin"

        /** Runs at once when the promo list has loaded, else when it does. */
        fun addAppsCallback(callback: () -> Unit) {
            // Once appsLoaded is true, the callback runs right away on the caller's thread.
            if (appsLoaded) callback() else appsCallbacks.add(callback)
        }

        fun getInterstitial(): (() -> Unit)? = interstitial

        /**
         * Gives a new empty list while the deck is unloaded, so it never returns null.
         */
        fun getCards(): ArrayList<Card> = deck ?: ArrayList()

        fun getDefaultCard(): Card? = firstCard

        fun setFirstCard(card: Card) {
            firstCard = card
        }

        /**
         * Falls back to selectedCardBack when no card was set or it was set to null.
         */
        fun getSelectedCard(): Card = selectedCard ?: selectedCardBack

        fun setSelectedCard(card: Card?) {
            selectedCard = card
        }

        fun setOnReverseChanged(callback: (String) -> Unit) {
            onReverseChanged = callback
        }

        fun setOnCardChanged(callback: (Card) -> Unit) {
            onCardChanged = callback
        }

        fun getOnCardChanged(): ((Card) -> Unit)? = onCardChanged

        /** Applies a back by name: it becomes selectedCardBack and the reverse callback runs. */
        fun getReadingPlayer(): ((String) -> Unit)? = { name ->
            getCards().firstOrNull { it.name == name }?.let { selectedCardBack = it }
            onReverseChanged?.invoke(name)
        }

        /** The same rule as MenuFragment's take button: pref, kind 1 or 2, premium or empty name. */
        fun isUnlocked(activity: MainActivity, card: Card): Boolean {
            val pref = activity.getPref("reverse" + card.name)
            // Example: a kind 3 back is unlocked once the pref named reverse plus its name is
            // non-empty, or when premium; otherwise it is locked.
            return pref != null && pref.isNotEmpty() || card.kind == 1 || card.kind == 2 || isPremium() || card.name == ""
        }

        /**
         * Premium state is whatever the billing object's isPurchased reports.
         */
        fun isPremium(): Boolean = BillingStandIn.isPurchased()

        fun getBlurRadius(): Float = 8f

        fun getBlurColor(): Int = 0x99200A33.toInt()

        fun isResultPending(): Boolean = resultPending

        fun setResultPending(pending: Boolean) {
            resultPending = pending
        }

        fun getArticles(): ArrayList<Article> = articles

        /** The card shown in the cards grid, as the action bar's subtitle. */
        fun setSelectedItem(item: String) {
            // Reached through the weak reference, so nothing happens when there is no live
            // activity or action bar. An empty item removes the subtitle.
            current?.get()?.supportActionBar?.subtitle = item.ifEmpty { null }
        }
    }
}
