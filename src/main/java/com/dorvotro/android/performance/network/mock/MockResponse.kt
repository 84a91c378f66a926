/*
 * Builds fixed, in-memory response objects for user, e-product, consent and approver calls. Each
 * public function creates a new object graph on every call, fills nested inputs level by level,
 * and uses small private helpers for repeated pieces such as options, notes, approvers and
 * presenters. The object keeps no fields, so no state is carried between calls. The only outside
 * inputs are the arguments passed in, the default locale, and a brand string read through
 * PerformanceApplication.context, which the e-item builders use.
 */
package com.dorvotro.android.performance.network.mock

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.approvers.Note
import com.dorvotro.android.performance.network.model.eproduct.EProductCancelFormResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductResponse
import com.dorvotro.android.performance.network.model.gdpr.GdprResponse
import com.dorvotro.android.performance.network.model.gdpr.GdprSessionTokenResponse
import com.dorvotro.android.performance.network.model.gdpr.GdprState
import com.dorvotro.android.performance.network.model.user.IsSomeoneResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserResponse
import java.util.Locale

/**
 * Simulated response for data.
 */
object MockResponse {

    fun mockUserChecked(id: String): UserChecked {
        // The literal 0 sits before id rather than padding it, so "7" gives avatar-07.jpg but "12"
        // gives avatar-012.jpg.
        val url = "https://images.example/avatars/avatar-0$id.jpg"
        // The same URL is passed for all three avatar arguments.
        val avatar = UserResponse.Avatar(url, url, url)
        return UserChecked("$id", "Mock$id", "User$id", "$id", "Foo$id", "Mock User$id",
                "$id", "foo-department$id", "foo$id@example.com", "active", "Mock User$id", avatar)
    }

    /**
     * Builds the e-card catalogue. Each name below becomes one option whose image URL depends on
     * the current default locale. The response carries a single brand category read from string
     * resources. Options stay in the order they are added, and a name added more than once appears
     * as separate entries.
     */
    fun mockGetEItemsResponse(): GetEItemsResponse {
        val eProductIdOptions = mutableListOf<GetEItemsResponse.EProductId.Option>()
        eProductIdOptions.add(mockCard("genius_onTarget"))
        eProductIdOptions.add(mockCard("little_victories"))
        eProductIdOptions.add(mockCard("thanks_typographic"))
        eProductIdOptions.add(mockCard("intersection"))
        eProductIdOptions.add(mockCard("spark"))
        eProductIdOptions.add(mockCard("flawless"))
        eProductIdOptions.add(mockCard("rocked_it"))
        eProductIdOptions.add(mockCard("tis_the_season"))
        eProductIdOptions.add(mockCard("salute_to_vets"))
        eProductIdOptions.add(mockCard("bravo"))
        eProductIdOptions.add(mockCard("ace"))
        eProductIdOptions.add(mockCard("Afloat"))
        eProductIdOptions.add(mockCard("birthday_balloons-eb"))
        eProductIdOptions.add(mockCard("be_well"))
        eProductIdOptions.add(mockCard("belonging"))
        eProductIdOptions.add(mockCard("better_together"))
        eProductIdOptions.add(mockCard("better_together"))
        eProductIdOptions.add(mockCard("blue_skies"))
        eProductIdOptions.add(mockCard("birthday_confetti-eb"))
        eProductIdOptions.add(mockCard("cheers_for_you"))
        eProductIdOptions.add(mockCard("congrats_bonVoyage"))
        eProductIdOptions.add(mockCard("congrats_eastEuropean"))
        eProductIdOptions.add(mockCard("congrats_typographic"))
        eProductIdOptions.add(mockCard("cranking"))
        eProductIdOptions.add(mockCard("encouragementOnARoll"))
        eProductIdOptions.add(mockCard("flawless"))
        eProductIdOptions.add(mockCard("genius_volcano"))
        eProductIdOptions.add(mockCard("gifts_of_the_season"))
        eProductIdOptions.add(mockCard("go_green"))
        eProductIdOptions.add(mockCard("going_places_pin"))
        eProductIdOptions.add(mockCard("going_places_station"))
        eProductIdOptions.add(mockCard("good_times"))
        eProductIdOptions.add(mockCard("greatLeader_pack"))
        eProductIdOptions.add(mockCard("greatLeader_dragons"))
        eProductIdOptions.add(mockCard("great_performance"))
        eProductIdOptions.add(mockCard("hanukkah"))
        eProductIdOptions.add(mockCard("happy_spring"))
        eProductIdOptions.add(mockCard("welcomeAboard_birds"))
        eProductIdOptions.add(mockCard("employee_app_day_together"))
        eProductIdOptions.add(mockCard("here_for_you"))
        eProductIdOptions.add(mockCard("Invaluable"))
        eProductIdOptions.add(mockCard("irish_thanks"))
        eProductIdOptions.add(mockCard("thanksTree"))
        eProductIdOptions.add(mockCard("learning_curve"))
        eProductIdOptions.add(mockCard("little_victories"))
        eProductIdOptions.add(mockCard("making_it_look_easy"))
        eProductIdOptions.add(mockCard("mondrian"))
        eProductIdOptions.add(mockCard("nice_finish"))
        eProductIdOptions.add(mockCard("philanthropy"))
        eProductIdOptions.add(mockCard("playing_it_safe"))
        eProductIdOptions.add(mockCard("ready_for_launch"))
        eProductIdOptions.add(mockCard("admin_day_sharp"))
        eProductIdOptions.add(mockCard("smart"))
        eProductIdOptions.add(mockCard("soaring_above"))
        eProductIdOptions.add(mockCard("summer"))
        eProductIdOptions.add(mockCard("supergalactic"))
        eProductIdOptions.add(mockCard("tamed_the_beast"))
        eProductIdOptions.add(mockCard("teamwork_brighter"))
        eProductIdOptions.add(mockCard("teamwork_soaringHigher"))
        eProductIdOptions.add(mockCard("calligraphy"))
        eProductIdOptions.add(mockCard("thanks_for_playing"))

        // Each level is assigned before the next line reaches through it with ?., so the chain
        // reaches the options and filters. If a level were left null, the later assignments would
        // be silently skipped instead of failing.
        val mockResponse = GetEItemsResponse()
        mockResponse.selectEProduct = GetEItemsResponse.SelectEProduct()
        mockResponse.selectEProduct?.input = GetEItemsResponse.Input()
        mockResponse.selectEProduct?.input?.eProductId = GetEItemsResponse.EProductId()
        mockResponse.selectEProduct?.input?.eProductId?.options = eProductIdOptions
        mockResponse.selectEProduct?.input?.eProductId?.filters = GetEItemsResponse.Filters()
        // ArrayList(3) only sets the starting capacity; the list holds just the one category added
        // on the next line.
        mockResponse.selectEProduct?.input?.eProductId?.filters?.categories = ArrayList(3)
        // This is the same resource each card uses in mockCard, so the single filter category
        // matches every option's category.
        mockResponse.selectEProduct?.input?.eProductId?.filters?.categories?.add( PerformanceApplication.context.getString(R.string.great_work_brand))
        return mockResponse
    }

    /**
     * Turns a card name into an option whose largeUrl embeds a locale folder and the name. It is
     * called once per catalogue entry, so the locale is read and printed again for every card.
     */
    private fun mockCard(cardName: String): GetEItemsResponse.EProductId.Option {
        val regex = Regex("_#")
        // Locale.toString() appends "_#" plus the script when one is set, as in "zh_TW_#Hant".
        // Splitting on "_#" and taking part 0 drops the script, leaving "zh_TW". A plain "en_US"
        // contains no "_#" and passes through unchanged.
        val locale = Locale.getDefault().toString().split(regex)[0]
        // Only "zh_TW" is swapped, to "zh_HK"; every other locale string is used as is. Traced
        // through, "zh_TW_#Hant" ends up in the "zh_HK" folder.
        val  fixLocale = if(locale == "zh_TW"){
            "zh_HK"
        }else{
            locale
        }
        // Writes to standard output once per card, so a full catalogue build prints the locale
        // once for every entry.
        println(fixLocale)

        val eProductIdOption = GetEItemsResponse.EProductId.Option()
        eProductIdOption.categories = ArrayList(1)
        // Each card gets the one brand category, which matches the filter list built in
        // mockGetEItemsResponse.
        eProductIdOption.categories?.add(PerformanceApplication.context.getString(R.string.great_work_brand))
        eProductIdOption.text = ""
        // With "en_US" and "spark", the path ends in
        // "/PublishClientImage/en_US/eProducts/eCards/Static/spark.jpg". The name's case is kept,
        // so "Afloat" stays capitalised in the URL.
        eProductIdOption.largeUrl = "https://resources.example/webresources/documentum/PublishClientImage/$fixLocale/eProducts/eCards/Static/$cardName.jpg"
        return eProductIdOption
    }

    /**
     * Reports success with status 200 and a fixed status text; no other fields are set here.
     */
    fun mockSubmitEProductResponse(): SubmitEProductResponse {
        val submitEProductResponse = SubmitEProductResponse()
        submitEProductResponse.status = 200
        submitEProductResponse.statusText = "EProduct submitted successfully"
        return submitEProductResponse
    }

    /**
     * Returns a newly constructed response with none of its fields assigned in this function.
     */
    fun mockEProductCancelFormResponse(): EProductCancelFormResponse {
        val eProductCancelFormResponse = EProductCancelFormResponse()
        val eProductCancelForm = EProductCancelFormResponse.EProductCancelForm()
        return eProductCancelFormResponse
    }

    /**
     * Builds the program-info input. Corporate value and award level each get the same two
     * options, three note fields each get their own Note, and ccUserIds gets three pre-populated
     * users with editing allowed.
     */
    fun mockEProductProgramInfoResponse(): EProductProgramInfoResponse {
        val eProductsSelectedResponse = EProductProgramInfoResponse()
        eProductsSelectedResponse.eProductProgInfo = EProductProgramInfoResponse.EProductInfo()
        eProductsSelectedResponse.eProductProgInfo?.input = EProductProgramInfoResponse.Input()
        eProductsSelectedResponse.eProductProgInfo?.input?.corporateValueId = EProductProgramInfoResponse.CorporateValueId()
        // Each arrayListOf call builds fresh ResponseOption objects, so the corporate value and
        // award level lists share no instances.
        eProductsSelectedResponse.eProductProgInfo?.input?.corporateValueId?.options = arrayListOf(mockResponseOption("8011190", "Operating Excellence"),
                mockResponseOption("8011192", "Client Care"))

        eProductsSelectedResponse.eProductProgInfo?.input?.awardLevelId = EProductProgramInfoResponse.AwardLevelId()
        eProductsSelectedResponse.eProductProgInfo?.input?.awardLevelId?.options = arrayListOf(mockResponseOption("8011190", "Operating Excellence"),
                mockResponseOption("8011192", "Client Care"))

        // mockNote runs once per field, so changing one field's note leaves the other two
        // untouched.
        eProductsSelectedResponse.eProductProgInfo?.input?.notifyViewed = mockNote()
        eProductsSelectedResponse.eProductProgInfo?.input?.scheduledDeliverDate = mockNote()
        eProductsSelectedResponse.eProductProgInfo?.input?.message = mockNote()

        //ccUserIds
        val populatedValuePrint = mutableListOf<EProductsSelectedResponse.PopulatedValue>()
        // populatedValue is a var that is given a new object before each entry. Without the fresh
        // instance, later assignments would overwrite the object already in the list, and the list
        // would hold three references to one entry named "Mock User3" with value 3.
        var populatedValue = EProductsSelectedResponse.PopulatedValue()
        val ccUserIds = EProductProgramInfoResponse.Input.CCUserIds()
        populatedValue.value =1
        populatedValue.name ="Mock User"
        populatedValuePrint.add(populatedValue)
        populatedValue = EProductsSelectedResponse.PopulatedValue()
        populatedValue.value =2
        populatedValue.name ="Mock User2"
        populatedValuePrint.add(populatedValue)
        populatedValue = EProductsSelectedResponse.PopulatedValue()
        populatedValue.value =3
        populatedValue.name ="Mock User3"
        populatedValuePrint.add(populatedValue)

        // The values are set on ccUserIds before it is attached to the input, so the attached
        // object already carries them.
        ccUserIds.editable = true
        ccUserIds.prePopulatedValues = populatedValuePrint

        // ccUserIds takes the cc list built above, so the editable flag on the next line is set
        // on that list.
        eProductsSelectedResponse.eProductProgInfo?.input?.ccUserIds = ccUserIds
        eProductsSelectedResponse.eProductProgInfo?.input?.ccUserIds?.editable = true

        return eProductsSelectedResponse
    }

    /**
     * Mirrors mockEProductProgramInfoResponse under submitEProduct: the same two options for both
     * choices and the same three cc users, but no note fields are filled.
     */
    fun mockEProductsSelectedResponse(): EProductsSelectedResponse {

        val eProductsSelectedResponse = EProductsSelectedResponse()
        eProductsSelectedResponse.submitEProduct = EProductsSelectedResponse.SubmitEProduct()
        eProductsSelectedResponse.submitEProduct?.input = EProductsSelectedResponse.Input()
        eProductsSelectedResponse.submitEProduct?.input?.corporateValueId = EProductsSelectedResponse.CorporateValueId()
        eProductsSelectedResponse.submitEProduct?.input?.corporateValueId?.options = arrayListOf(mockResponseOption("8011190", "Operating Excellence"),
                mockResponseOption("8011192", "Client Care"))

        eProductsSelectedResponse.submitEProduct?.input?.awardLevelId = EProductsSelectedResponse.AwardLevelId()
        eProductsSelectedResponse.submitEProduct?.input?.awardLevelId?.options = arrayListOf(mockResponseOption("8011190", "Operating Excellence"),
                mockResponseOption("8011192", "Client Care"))

        //ccUserIds
        val users = mutableListOf<EProductsSelectedResponse.PopulatedValue>()
        // Three separate vals give one object per user, so values 1, 2 and 3 stay distinct in the
        // list.
        val populatedValue = EProductsSelectedResponse.PopulatedValue()
        val cc = EProductsSelectedResponse.CCUserIds()
        populatedValue.value =1
        populatedValue.name ="Mock User"
        users.add(populatedValue)
        val populatedValue2 = EProductsSelectedResponse.PopulatedValue()
        populatedValue2.value =2
        populatedValue2.name ="Mock User2"
        users.add(populatedValue2)
        val populatedValue3 = EProductsSelectedResponse.PopulatedValue()
        populatedValue3.value =3
        populatedValue3.name ="Mock User3"
        users.add(populatedValue3)

        cc.editable = true
        cc.prePopulatedValues = users
        eProductsSelectedResponse.submitEProduct?.input?.ccUserIds = cc
        eProductsSelectedResponse.submitEProduct?.input?.ccUserIds?.editable = true

        return eProductsSelectedResponse
    }

    /**
     * Returns a redirect response: redirect is true, the destination is fixed and carries a
     * percent-encoded returnTo query parameter, and the session token is fixed.
     */
    fun mockGdprResponse(): GdprResponse {
        val gdprResponse = GdprResponse()
        gdprResponse.destination = "https://platform.qa.example/consent/e4026053-1260-46ff-97a2-f456440a7cba?returnTo=https%3A%2F%2Fvictories.example%2Fresume"
        gdprResponse.redirect = true
        gdprResponse.sessionToken = "SESSION_TOKEN_PLACEHOLDER"
        return gdprResponse
    }

    /**
     * Marks consent as accepted with a fixed timestamp string and attaches a state holding a fixed
     * letter id.
     */
    fun mockGdprSessionTokenResponse(): GdprSessionTokenResponse {
        val response = GdprSessionTokenResponse()
        response.mAccepted = true
        response.mAcceptedOn = "2018-04-11T19:03:57.049"
        val gdprState = GdprState()
        gdprState.mLetterId = "ddd222"
        response.mState = gdprState
        return response
    }

    /**
     * Builds the approver step input: one corporate value list, two approvers and two presenters
     * from separate helper calls, and separate notes for the thank-you and for the approver.
     */
    fun mockApproverResponse(): ApproverResponse {
        val approverResponse = ApproverResponse()
        approverResponse.selectApproversAndPresenters = ApproverResponse.ApproversAndPresenters()
        approverResponse.selectApproversAndPresenters?.input = ApproverResponse.Input()
        approverResponse.selectApproversAndPresenters?.input?.corporateValueId = mockCorporateValueId()
        approverResponse.selectApproversAndPresenters?.input?.approverIds = arrayListOf(mockApprover(), mockApprover())
        approverResponse.selectApproversAndPresenters?.input?.presenterIds = arrayListOf(mockPresenter(), mockPresenter())
        approverResponse.selectApproversAndPresenters?.input?.thankYouNote = mockNote()
        approverResponse.selectApproversAndPresenters?.input?.noteToApprover = mockNote()
        return approverResponse
    }

    /**
     * Its options are identical to those used for corporate value and award level in the e-product
     * builders.
     */
    private fun mockCorporateValueId(): ApproverResponse.CorporateValue {
        val corporateValueId = ApproverResponse.CorporateValue()
        corporateValueId.options = arrayListOf(mockResponseOption("8011190", "Operating Excellence"),
                mockResponseOption("8011192", "Client Care"))

        return corporateValueId
    }

    /**
     * Shared by every builder that needs id and text options, so a change here affects the
     * corporate value and award level lists in all of them.
     */
    private fun mockResponseOption(id: String, text: String): ResponseOption {
        val responseOption = ResponseOption()
        responseOption.id = id
        responseOption.text = text
        return responseOption
    }

    /**
     * Each approver is required, of hidden type, uses selection type "provided" and offers users
     * "1" and "2".
     */
    private fun mockApprover(): ApproverResponse.Approver {
        val approver = ApproverResponse.Approver()
        approver.type = ApproverResponse.Approver.ApproverType.hidden
        approver.required = true
        approver.name = "Mock Foo"
        approver.selectionTypeValue = "provided"
        approver.options = arrayListOf(mockUserOption("1"), mockUserOption("2"))
        return approver
    }

    /**
     * Every note is enabled, required, of type "text" and capped by a max of 4001. Callers get a
     * new instance each time.
     */
    private fun mockNote(): Note {
        val note = Note()
        note.disabled = false
        note.max = 4001
        note.required = true
        note.type = "text"
        return note
    }

    /**
     * Each presenter is required and of select type, and it offers the same user ids as the
     * approvers.
     */
    private fun mockPresenter(): ApproverResponse.Presenter {
        val presenter = ApproverResponse.Presenter()
        presenter.type = ApproverResponse.Presenter.PresenterType.select
        presenter.required = true
        presenter.name = "Mock Foo"
        presenter.options = arrayListOf(mockUserOption("1"), mockUserOption("2"))
        return presenter
    }

    /**
     * The text is built from the id, so id "2" gives "Any Name 2".
     */
    private fun mockUserOption(id: String): UserOption {
        val option = UserOption()
        option.id = id
        option.text = "Any Name " + id
        return option
    }

    /**
     * Eligibility depends only on whether String.hashCode is even, so the same id always gives the
     * same answer.
     */
    fun mockIsSomeoneResponse(userId: String): IsSomeoneResponse {
        val isSomeoneResponse = IsSomeoneResponse()
        // "a" hashes to 97 and 97 % 2 is 1, so it is not eligible; "b" hashes to 98 and is
        // eligible. A negative odd hash gives -1, so negative hashes also pass only when even.
        isSomeoneResponse.eligible = userId.hashCode() % 2 == 0
        return isSomeoneResponse
    }
}
