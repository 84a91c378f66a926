/*
 * Renders one cart line as a horizontal row with name, option and image. Depending on the catalog
 * group type, it then adds either a points cost with quantity controls or hides the quantity
 * controls. Callers set catalogGroup, balance, totalItems, position and the listener before
 * renderView, which stores the item that later clicks act on. Remove, decrement and increment
 * clicks go to OnButtonsClickListener, with quantity changes carrying the row's position and a
 * type code of 1 for decrement or 0 for increment. subscribeUpdateItem writes a new quantity to
 * the server's cart and, once the reply arrives, reports the matching line through the same
 * listener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.catalog.CartItem
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.network.model.catalog.RequestProduct
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.util.Decimal
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.view.base.RxLinearLayout
import com.dorvotro.android.performance.view.colored.ColoredTextView
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.squareup.picasso.Picasso

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class CartView : RxLinearLayout {

    var catalog: Catalog? = null
    var catalogGroup: CatalogGroup? = null
    /**
     * Row index handed back to the listener with every quantity change.
     */
    var position = 0
    /**
     * balance and totalItems decide in renderView whether the increment button is enabled.
     */
    var balance: Int = 0
    var totalItems: Int = 0

    /**
     * Item from the last renderView; it is null until then, and the click handlers pass it on as
     * it is.
     */
    private var mItem: CartItem? = null
    var onButtonsClickListener: OnButtonsClickListener? = null

    @JvmField
    @Inject
    var mRxApiService: RxApiService? = null

    @JvmField
    @BindView(R.id.cart_item_image_view)
    var mImageView: ImageView? = null

    @JvmField
    @BindView(R.id.cart_item_option_name)
    var mOptionName: HeadingTextView? = null

    @JvmField
    @BindView(R.id.cart_item_quantity_value)
    var mQuantityValue: HeadingTextView? = null

    @JvmField
    @BindView(R.id.cart_item_quantity_decrement)
    var mQuantityMinus: ImageView? = null

    @JvmField
    @BindView(R.id.cart_item_quantity_increment)
    var mQuantityPlus: ImageView? = null

    @JvmField
    @BindView(R.id.queue_item_product_name)
    var mProductName: HeadingTextView? = null

    @JvmField
    @BindView(R.id.queue_item_points_value)
    var mPointsValue: ColoredTextView? = null

    @JvmField
    @BindDimen(R.dimen.size_m6)
    var mRootPadding: Int = 0

    @JvmField
    @BindDrawable(R.drawable.top_underline)
    var mRootBackground: Drawable? = null

    @JvmField
    @BindDrawable(R.drawable.ic_quantity_minus_selector)
    var mQuantityMinusBackground: Drawable? = null

    @JvmField
    @BindDrawable(R.drawable.ic_quantity_plus_selector)
    var mQuantityPlusBackground: Drawable? = null

    @JvmField
    @BindDrawable(R.color.tanner_gray_100)
    var mPlaceHolder: Drawable? = null


    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        DependencyInjection.inject(this)
        inflate(context, ITEM_LAYOUT, this)
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Binding must follow inflate because the bound views live in the inflated layout, and the
        // background and padding below use resources that this call fills in.
        ButterKnife.bind(this)
        background = mRootBackground
        setPadding(mRootPadding, mRootPadding, mRootPadding, mRootPadding)

    }

    fun renderView(item: CartItem, totalCost: Int) {
        mItem = item

        setProductName(item)
        setOptionName(item)
        setProductImage(item)

        // Enabled only while one more unit stays within the balance and fewer than 10 items are in
        // the cart; for example, balance 500, totalCost 450 and points 60 give 510, which disables
        // it. Product and points must be non-null here, or this throws.
        mQuantityPlus!!.isEnabled = (totalCost + item.product?.points!!) <= balance && totalItems < 10

        // Types other than points and accesscode leave the cost and quantity fields as the layout
        // or an earlier render left them.
        when (catalogGroup?.type) {
            CatalogType.points -> {
                setPointsCost(item)
                setQuantity(item)
            }
            CatalogType.accesscode -> {
                hideFieldsForAccessCode()
            }
            else -> {}
        }

    }

    private fun setQuantity(item: CartItem) {
        val quantity = item.quantity
        if (quantity != null) {
            mQuantityValue!!.text = quantity.toString()
            mQuantityValue!!.contentDescription = mQuantityValue!!.context.getString(R.string.quantity) + quantity.toString()
        }
    }

    private fun setPointsCost(item: CartItem) {
        if (item.product != null && item.product!!.points != null) {
            var pointsText = Decimal.format(item.product!!.points!!.toDouble())
            // catalogGroup is non-null here because this runs only from the points branch of
            // renderView, where its type was already read.
            pointsText += " " + catalogGroup!!.name
            mPointsValue!!.text = pointsText
        }
    }

    private fun setProductImage(item: CartItem) {
        // Without a URL or a bound placeholder nothing is loaded, and the image view keeps
        // whatever it showed before.
        if (item.product != null && TextUtils.isEmpty(item.product!!.imageUrl).not() && mPlaceHolder != null) {
            Picasso.get()
                    .load(item.product!!.imageUrl)
                    .placeholder(mPlaceHolder!!)
                    .into(mImageView)
        }
    }

    private fun setOptionName(item: CartItem) {
        // The option label is only ever made visible here and is never hidden again by this view.
        if (TextUtils.isEmpty(item.optionDesc)) {
            return
        }

        mOptionName!!.visibility = View.VISIBLE
        mOptionName!!.text = item.optionDesc
        mOptionName!!.isSelected = true
    }

    private fun setProductName(item: CartItem) {
        if(item.product == null) return

        mProductName!!.text = item.product!!.description
        mProductName!!.isSelected = true
    }

    @OnClick(R.id.cart_item_remove_item, R.id.cart_item_quantity_decrement, R.id.cart_item_quantity_increment)
    fun onButtonsClick(view: View) {
        if(onButtonsClickListener == null) return

        when (view.id) {
            // Passes whatever renderView stored last, so a click before any render passes null.
            R.id.cart_item_remove_item -> onButtonsClickListener!!.deleteCart(mItem)
            R.id.cart_item_quantity_decrement -> decrementQuantity(mItem)
            R.id.cart_item_quantity_increment -> incrementQuantity(mItem)
        }
    }

    fun decrementQuantity(item: CartItem?) {
        if(onButtonsClickListener == null) return

        onButtonsClickListener!!.itemUpdated(item, position, 1)
    }

    fun incrementQuantity(item: CartItem?) {
        if(onButtonsClickListener == null) return

        onButtonsClickListener!!.itemUpdated(item, position, 0)
    }

    /**
     * Handles the server's reply by reporting the first returned line equal to mItem as updated
     * with type 0, and does nothing when the reply has no lines or no listener is set.
     */
    var mAddProductAction: Consumer<CartLines> = Consumer { cartLines ->
        if (cartLines.cartLines == null) return@Consumer

        if (onButtonsClickListener == null) return@Consumer

        for (i in cartLines.cartLines!!) {
            if (i == mItem) {
                onButtonsClickListener!!.itemUpdated(i, position, 0)
                break
            }
        }
    }

    /**
     * flatMap chains two calls: it fetches the catalog's cart, sets requestProduct's quantity on
     * every line equal to mItem, then sends the changed lines back, and the update's result feeds
     * mAddProductAction. catalog and its id must be non-null, and unlike mAddProductAction this
     * step throws if the fetched cart has no lines.
     */
    private fun subscribeUpdateItem(requestProduct: RequestProduct) {
        val observable = mRxApiService!!.getCartListObservable(catalog?.id!!).flatMap { cartLines ->
            for (i in cartLines.cartLines!!) {
                if (i == mItem) {
                    i.quantity = requestProduct.quantity
                }
            }
            mRxApiService!!.updateCartLines(catalog?.id!!, cartLines)
        }
        subscribe(bind(observable, mAddProductAction, onError))
    }

    /**
     * These base class hooks leave subscribe, completion and error events without any action in
     * this view.
     */
    override fun doOnSubscribe(d: Disposable) {

    }

    override fun doOnCompleted() {

    }

    override fun doOnError(t: Throwable) {

    }

    private fun hideFieldsForAccessCode() {
        // GONE rather than INVISIBLE, so the hidden controls take no space in the row.
        mQuantityMinus!!.visibility = View.GONE
        mQuantityPlus!!.visibility = View.GONE
        mQuantityValue!!.visibility = View.GONE
    }

    /**
     * itemUpdated's type is 1 for decrement and 0 for increment, and deleteCart receives the last
     * rendered item.
     */
    interface OnButtonsClickListener {
        fun itemUpdated(cartItem: CartItem?, position: Int, type: Int)

        fun deleteCart(item: CartItem?)
    }

    companion object {
        /**
         * Layout that initView inflates into each instance.
         */
        private const val ITEM_LAYOUT = R.layout.cart_list_item
    }
}
