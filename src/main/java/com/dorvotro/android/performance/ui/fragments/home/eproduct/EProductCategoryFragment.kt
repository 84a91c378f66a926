/*
 * Displays the e-products of one EProductType grouped by category, and lets the user start a
 * custom e-product from an uploaded photo. After the view is created, it requests program
 * information and copies the returned input settings into the shared state. It then requests the
 * item list and groups the items into sections. The sections are sorted and passed to the adapter,
 * with an all-categories section placed first. The item request is only sent from the
 * program-information callback, so the two calls always run in that order. Picking a section posts
 * an OPEN_EPRODUCT event, while a picked photo becomes a custom option passed to
 * gotoVideoFragment.
 */
package com.dorvotro.android.performance.ui.fragments.home.eproduct

import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.EProductType
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsRequest
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.EProductCategoryAdapter
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.Section
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.comparator.SectionComparator
import com.dorvotro.android.performance.util.objects.review.PointsReviewOption
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import com.dorvotro.android.performance.view.SearchView
import com.dorvotro.android.performance.view.colored.ColoredTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import com.dorvotro.android.performance.view.quickaction.MovableFloatingActionButton

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class EProductCategoryFragment : BaseAppreciateFragment() {

    /**
     * This fragment always reports EPRODUCT as its wizard page.
     */
    override val wizardPage: WizardAppreciate? get() {
        return WizardAppreciate.EPRODUCT
    }

    /**
     * Only newInstance sets this, not the arguments bundle. It must be set before getEProducts or
     * onGetEProductsAction reads it, or the lateinit access throws.
     */
    lateinit var eProductType: EProductType

    /**
     * Filled by DependencyInjection.inject in onCreateView, which runs before onViewCreated hands
     * the adapter to the RecyclerView.
     */
    @Inject
    lateinit var mAdapter: EProductCategoryAdapter

    /**
     * Created empty in onViewCreated, then appended to by onGetEProductsAction; nothing shown here
     * clears it.
     */
    private lateinit var sections: ArrayList<Section>

    override fun doOnSubscribe(disposable: Disposable) {

    }

    /**
     * If the activity is finishing or the fragment is detached, the whole response is ignored, and
     * getEProducts is never called.
     */
    private val onGetEProductProgramInformationAction =
        Consumer<EProductProgramInfoResponse> { response ->
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                hideProgressIndicator()
                /**
                 * State values
                 */
                if (response.eProductProgInfo != null && response.eProductProgInfo!!.input != null && response.eProductProgInfo!!.input?.scheduledDeliverDate != null) {
                    state.isScheduledDeliveryDateDisabled =
                        response.eProductProgInfo!!.input!!.scheduledDeliverDate!!.disabled
                }
                state.isPrivateRecognitionEnabled = response.privateRecognitionEnabled
                state.isEcardUploadPhotoEnabled = response.ecardUploadPhotoEnabled
                response.eProductProgInfo?.input?.let { input ->
                    val awardLevelId = input.awardLevelId
                    // Award levels are stored only when there is a choice. With 3 options,
                    // awardLevel becomes a hint-only placeholder and awardLevels holds all 3; with
                    // 0 or 1 option, state is left unchanged.
                    awardLevelId?.options?.let { options ->
                        if (options.size > 1) {
                            val option = ResponseOption().apply {
                                text = PointsReviewOption.getHintTextOfPointsReview()
                            }
                            state.awardLevel = option
                            state.awardLevels = awardLevelId.options
                        }
                    }

                    input.ccUserIds?.let { ccUserIds ->
                        state.prePopulatedValues = ccUserIds.prePopulatedValues
                        state.isCcUsersEditable = ccUserIds.editable
                    }

                    // A message block without max makes the !! throw inside this callback.
                    input.message?.let { message ->
                        state.descriptionLimit = message.max!!.toInt()
                    }

                    // An empty corporate-value list leaves any earlier coreValues in place.
                    input.corporateValueId?.let { corporateValueId ->
                        corporateValueId.options?.let { corporateValues ->
                            if (corporateValues.isNotEmpty()) {
                                state.coreValues = corporateValues

                            }
                        }
                    }

                }
                // Chaining the item request here means it is sent only after program information
                // has arrived and state has been updated.
                getEProducts()
            }
        }

    /**
     * Posts the chosen section to the default EventBus, and posts nothing while the activity is
     * finishing.
     */
    var mItemClickListener: EProductCategoryAdapter.OnOptionClickListener = object : EProductCategoryAdapter.OnOptionClickListener {
        override fun onSectionClick(section: Section) {
            if (!isFinishing(activity))
                EventBus.getDefault()
                    .post(Event(
                        Event.Action.OPEN_EPRODUCT,
                        section
                    ))
        }
    }

    /**
     * Builds one section per category. Example: categories [A, B], option x in A and B, option y
     * in B. Section A gets [x] and section B gets [x, y]. Since all is appended at each match, it
     * becomes [x, x, y], so its count is 3.
     */
    private val onGetEProductsAction = Consumer<GetEItemsResponse> { response ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            val all = ArrayList<GetEItemsResponse.EProductId.Option>()
            // Both the categories list and the options list must be non-null, or !! throws. Null
            // category entries are skipped.
            response.selectEProduct?.input?.eProductId?.filters?.categories!!.forEach { category ->
                category?.let {
                    val section = ArrayList<GetEItemsResponse.EProductId.Option>()
                    response.selectEProduct?.input?.eProductId?.options!!.forEach { option ->
                        // An option is added at most once per category
                        for (optionCat in option.categories!!) {
                            if (optionCat != null && optionCat == category) {
                                // The favourite flag is set by whether the option's name is in the
                                // favourites list. When that list is absent, isFavorite is left as
                                // it was.
                                if (response.selectEProduct?.input?.favoriteEproducts != null) {
                                    option.isFavorite =
                                        response.selectEProduct?.input?.favoriteEproducts!!.contains(
                                            option.eproductName
                                        )
                                }
                                section.add(option)
                                all.add(option)
                                break
                            }
                        }
                    }
                    // Categories that matched no option get no section.
                    if (section.size > 0) {
                        sections.add(
                            Section(
                                category,
                                String.format(getString(R.string.s_options), section.size),
                                section,
                                eProductType
                            )
                        )
                    }
                }
            }
            // Only the category sections are sorted. The all-categories section is inserted at
            // index 0 afterwards, so it stays first whatever the comparator does.
            Collections.sort(sections, SectionComparator())
            sections.add(
                0,
                Section(
                    getString(R.string.all_categories),
                    String.format(getString(R.string.s_options), all.size),
                    all,
                    eProductType
                )
            )
            mAdapter.setOptions(sections)
            // The custom-upload card is shown only after items load, and only if program
            // information enabled e-card photo upload.
            setCustomEProductView(state.isEcardUploadPhotoEnabled)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of super is discarded. Injection happens before inflation so that mAdapter is
        // ready for onViewCreated.
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    /**
     * Each helper looks up views through requireView, so this must follow onCreateView. sections
     * is created before the requests that fill it, and the custom card starts hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCustomUploadText()
        setupRecyclerView()
        sections = ArrayList()
        setCustomEProductView(false)
        getEProductProgramInfo()
        onCustomEProductClick()
    }

    /**
     * Builds the upload label from the client's e-card label, falling back to the app's
     * R.string.ecard when clientStrings or its label is missing.
     */
    private fun initCustomUploadText() {
        val tvCustomEproductUpload = requireView().findViewById<ColoredTextView>(
            R.id.tvCustomEproductUpload)

        val clientStrings = clientStrings
        val clientEcardLabel =
            clientStrings?.ecardLabel
                ?: PerformanceApplication.context.getString(R.string.ecard)
        tvCustomEproductUpload.text = getString(R.string.upload_custom_ecard, clientEcardLabel)

        val contrast = ViewUtils.getColorContrast(activity)
        // The custom-product icon is tinted with the client's primary colour only when the
        // contrast is at least 2.0 and a primary colour is set.
        if (contrast < 2.0) { //if contrast lower than 2:1
            resources.getColor(R.color.default_client_color)
        } else {
            val clientColor = Constants.SETTINGS.primaryColor
            if (clientColor != null) {
                val colorInt = clientColor.toInt()
                requireView().findViewById<ImageView>(R.id.customEProductIcon).setColorFilter(
                    colorInt, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Sends the recipients as a CSV of ids plus the program id. state.program must be non-null, or
     * !! throws.
     */
    private fun getEProductProgramInfo() {
        val request = EProductProgramInfoRequest(
            null,
            Models.getIdCSV(state.recipients),
            state.program!!.id)

        subscribe(
            rxApiService.eProductProgramInformation(request)
                .bind(onGetEProductProgramInformationAction, onError)
        )
    }

    /**
     * Sets the card's visibility, then rebuilds the formats line. setText replaces the old text
     * before append adds the supported-formats string, so repeated calls do not pile up text.
     */
    private fun setCustomEProductView(isEnabled: Boolean) {
        requireView().findViewById<CardView>(R.id.customEProductCardView).visibility =
            if (isEnabled) View.VISIBLE else View.GONE

        requireView().findViewById<SubHeadingTextView>(
            R.id.tvCustomEproductFormats)
         .setText(
            Html.fromHtml(TextUtil.twoColoredString(String.format(
                "#%06x",
                activity?.let { ContextCompat.getColor(it, R.color.red) }
                    ?: 0xFFFFFF), "*")))

        requireView().findViewById<SubHeadingTextView>(
            R.id.tvCustomEproductFormats)
         .append(getString(R.string.custom_eproduct_supported_formats))
    }

    /**
     * Attaches a vertical layout manager, the injected adapter, a divider and the click listener.
     * The search field and search quick-action button are hidden on this screen.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerViewEmptySupport>(
            R.id.eproduct_recycler_view).setLayoutManager(
            LinearLayoutManager(activity))
        requireView().findViewById<RecyclerViewEmptySupport>(
            R.id.eproduct_recycler_view).setAdapter(mAdapter)
        requireView().findViewById<RecyclerViewEmptySupport>(
            R.id.eproduct_recycler_view)
        .addItemDecoration(
            DividerItemDecoration(
            activity, R.drawable.divider))
        mAdapter.onOptionClickListener = mItemClickListener
        requireView().findViewById<SearchView>(R.id.eCardSearch).visibility = View.GONE
        requireView().findViewById<MovableFloatingActionButton>(R.id.searchQuickAction).visibility = View.GONE
    }

    private fun getEProducts() {
        // request is null when state.program is null, and the !! below then throws. A program with
        // a null id throws here.
        val request = state.program?.let {
            GetEItemsRequest(
                it.id!!,
                Models.getIdCSV(state.recipients),
                eProductType.code)
        }

        subscribe(rxApiService.getEProducts(request!!).bind(onGetEProductsAction, onError))
    }

    private fun onCustomEProductClick() {
        // Clicking the card shows a terms dialog. Confirming it dismisses the dialog and names the
        // custom e-card "<current millis>.jpeg" before opening the image chooser with that name.
        requireView().findViewById<CardView>(R.id.customEProductCardView).setOnClickListener {
            activity?.let {
                DialogUtils.showSimpleMessageDialog(
                    it,
                    resources.getString(R.string.custom_eproduct_terms_of_use_title) ,
                    resources.getString(R.string.custom_ecard_disclaimer),
                    DialogInterface.OnClickListener { i, _ ->
                        i.dismiss()
                        state.customEcardName = "${System.currentTimeMillis()}.jpeg"
                        checkAndShowImageChooserList(state.customEcardName!!, false, false)
                    }
                )
            }
            // The navigation record is written on every click, whether or not the dialog is
            // confirmed and even when activity is null.
            recordNavigation("Navigation",  requireView().findViewById<CardView>(R.id.customEProductCardView).toString(), "Clicked")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // EasyImage turns the returned intent into picked files. Only the first file is used, an
        // empty list does nothing, and picker errors fall through to the default handling.
        EasyImage.handleActivityResult(requestCode, resultCode, data, activity,
            object: DefaultCallback() {
                override fun onImagesPicked(imageFiles: List<File>, source: EasyImage.ImageSource, type: Int) {
                    if (!ArrayUtils.isEmpty(imageFiles)) {
                        val option = GetEItemsResponse.EProductId.Option()
                        option.isCustomEProduct = true
                        option.customEProductPath = Uri.fromFile(imageFiles[0]).toString()
                        gotoVideoFragment(option)
                    }
                }

                override fun onImagePickerError(e: Exception, source: EasyImage.ImageSource, type: Int) {
                    super.onImagePickerError(e, source, type)
                }
            })
    }

    companion object {
        val TAG: String = EProductCategoryFragment::class.java.simpleName

        val VIEW_LAYOUT = R.layout.fragment_eproduct_category

        /**
         * eProductType is assigned directly on the new instance rather than through arguments.
         */
        fun newInstance(eProductType: EProductType): EProductCategoryFragment {

            val fragment = EProductCategoryFragment()
            fragment.eProductType = eProductType

            return fragment
        }
    }
}
