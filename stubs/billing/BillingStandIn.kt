// Stand-in for the store's billing service, which is not rebuilt here: nothing has been bought.
package billing

object BillingStandIn {
    /** Only a test's own call may set this. */
    var purchased = false

    fun isPurchased(): Boolean = purchased
}
