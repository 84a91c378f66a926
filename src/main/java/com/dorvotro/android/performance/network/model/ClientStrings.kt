/*
 * Holds the client's display strings as read from a JSON object. Gson fills each nullable String
 * property from the key named in its @SerializedName, and any key absent from the JSON leaves that
 * property null. Several fields are read through computed getters that return the server text when
 * it is non-empty and, in most cases, otherwise a string from the app's resources via
 * PerformanceApplication.context; every such getter returns a non-null String. The specialfields
 * entry is kept as raw JSON text keyed by program id, and getSpecialField parses it again on each
 * call, picks one program's object and turns it into a SpecialField with a fresh Gson. Nothing is
 * cached or synchronised, so each getter reads its field at call time and sees whatever was last
 * deserialized or assigned.
 */
package com.dorvotro.android.performance.network.model

import android.text.Html
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.text.TextUtil
import org.json.JSONException
import org.json.JSONObject

class ClientStrings {

    @Expose
    @SerializedName("continue")
    var _continue: String? = null

    /**
     * Property names mirror the JSON key with underscores in place of hyphens, but the binding
     * comes only from the annotation string. Renaming a property therefore leaves parsing
     * unchanged, while editing a key string changes which JSON entry fills the field.
     */
    @Expose
    @SerializedName("access-code-missing-not-working")
    var access_code_missing_not_working: String? = null

    @Expose
    @SerializedName("account-profile-account-email")
    var account_profile_account_email: String? = null

    @Expose
    @SerializedName("account-profile-add-address")
    var account_profile_add_address: String? = null

    @Expose
    @SerializedName("account-profile-change-settings ")
    var account_profile_change_settings_: String? = null

    @Expose
    @SerializedName("account-profile-date-created")
    var account_profile_date_created: String? = null

    @Expose
    @SerializedName("account-profile-default-address")
    var account_profile_default_address: String? = null

    @Expose
    @SerializedName("account-profile-delete-photo")
    var account_profile_delete_photo: String? = null

    @Expose
    @SerializedName("account-profile-display-events-statement")
    var account_profile_display_events_statement: String? = null

    @Expose
    @SerializedName("account-profile-edit-details")
    var account_profile_edit_details: String? = null

    @Expose
    @SerializedName("account-profile-email-for-messages")
    var account_profile_email_for_messages: String? = null

    @Expose
    @SerializedName("account-profile-employee-id")
    var account_profile_employee_id: String? = null

    @Expose
    @SerializedName("account-profile-file-size-error")
    var account_profile_file_size_error: String? = null

    @Expose
    @SerializedName("account-profile-home-address")
    var account_profile_home_address: String? = null

    @Expose
    @SerializedName("account-profile-image-deleted")
    var account_profile_image_deleted: String? = null

    @Expose
    @SerializedName("account-profile-image-requirements")
    var account_profile_image_requirements: String? = null

    @Expose
    @SerializedName("account-profile-image-uploaded")
    var account_profile_image_uploaded: String? = null

    @Expose
    @SerializedName("account-profile-invalid-email")
    var account_profile_invalid_email: String? = null

    @Expose
    @SerializedName("account-profile-new-photo")
    var account_profile_new_photo: String? = null

    @Expose
    @SerializedName("account-profile-photo")
    var account_profile_photo: String? = null

    @Expose
    @SerializedName("account-profile-preferred-lang")
    var account_profile_preferred_lang: String? = null

    @Expose
    @SerializedName("account-profile-preferred-name")
    var account_profile_preferred_name: String? = null

    @Expose
    @SerializedName("account-profile-privacy")
    var account_profile_privacy: String? = null

    @Expose
    @SerializedName("account-profile-remove-photo")
    var account_profile_remove_photo: String? = null

    @Expose
    @SerializedName("account-profile-settings")
    var account_profile_settings: String? = null

    @Expose
    @SerializedName("account-profile-shipping-disclaimer")
    var account_profile_shipping_disclaimer: String? = null

    @Expose
    @SerializedName("account-profile-unsupported-format")
    var account_profile_unsupported_format: String? = null

    @Expose
    @SerializedName("account-profile-update-success")
    var account_profile_update_success: String? = null

    @Expose
    @SerializedName("account-profile-upload-unsuccessful")
    var account_profile_upload_unsuccessful: String? = null

    @Expose
    @SerializedName("account-profile-user-name")
    var account_profile_user_name: String? = null

    @Expose
    @SerializedName("account-profile-verify-delete")
    var account_profile_verify_delete: String? = null

    @Expose
    @SerializedName("account-proxy-add-proxy")
    var account_proxy_add_proxy: String? = null

    @Expose
    @SerializedName("account-proxy-can-edit")
    var account_proxy_can_edit: String? = null

    @Expose
    @SerializedName("account-proxy-giving-ecards")
    var account_proxy_giving_ecards: String? = null

    @Expose
    @SerializedName("account-proxy-nominating")
    var account_proxy_nominating: String? = null

    @Expose
    @SerializedName("actions")
    var actions: String? = null

    @Expose
    @SerializedName("add-comment")
    var add_comment: String? = null

    @Expose
    @SerializedName("add-your-voice")
    var add_your_voice: String? = null

    @Expose
    @SerializedName("additional-info")
    var additional_info: String? = null

    @Expose
    @SerializedName("additional-notes-to-approver-label")
    var additional_notes_to_approver_label: String? = null

    @Expose
    @SerializedName("all-ecards")
    var all_ecards: String? = null

    @Expose
    @SerializedName("all-others")
    var all_others: String? = null

    @Expose
    @SerializedName("appreciate-this-item")
    var appreciate_this_item: String? = null

    @Expose
    @SerializedName("appreciates-this")
    var appreciates_this: String? = null

    @Expose
    @SerializedName("appreciation-added")
    var appreciation_added: String? = null

    @Expose
    @SerializedName("approve-award")
    var approve_award: String? = null

    @Expose
    @SerializedName("approver")
    var approver: String? = null

    @Expose
    @SerializedName("approver-search")
    var approver_search: String? = null

    @Expose
    @SerializedName("award-for")
    var award_for: String? = null

    /**
     * This field is public and m-prefixed, unlike the private backing fields further down, so
     * other code can read or assign the raw server value directly. The awardLevelLabel getter is
     * the read path that adds the resource fallback.
     */
    @Expose
    @SerializedName("award-level-label")
    var mAwardLevelLabel: String? = null

    /**
     * Returns the server text when it has at least one character, else the recognition_level
     * resource. TextUtils.isEmpty is true for both null and "", so a missing key and an empty
     * value both fall back, while a single space counts as non-empty and is returned as is.
     * Example: {"award-level-label":"Tier"} yields "Tier"; {"award-level-label":""} or no key
     * yields the resource text.
     */
    val awardLevelLabel: String
        get() = if (!TextUtils.isEmpty(mAwardLevelLabel))
            /**
             * The !! is needed because Kotlin cannot smart-cast a mutable property. The isEmpty
             * check just above has already ruled out null at the moment of the read.
             */
            mAwardLevelLabel!!
        else
            PerformanceApplication.context.getString(R.string.recognition_level)

    @Expose
    @SerializedName("award-nomination")
    var award_nomination: String? = null

    @Expose
    @SerializedName("back")
    var back: String? = null

    @Expose
    @SerializedName("bank-account-header")
    var bank_account_header: String? = null

    @Expose
    @SerializedName("bank-accounts")
    var bank_accounts: String? = null

    @Expose
    @SerializedName("budget-peak-header")
    var budget_peak_header: String? = null

    @Expose
    @SerializedName("budget-peak-message")
    var budget_peak_message: String? = null

    @Expose
    @SerializedName("build")
    var build: String? = null

    @Expose
    @SerializedName("canada")
    var canada: String? = null

    @Expose
    @SerializedName("cancel")
    var cancel: String? = null

    @Expose
    @SerializedName("card-scheduled")
    var card_scheduled: String? = null

    @Expose
    @SerializedName("card-successfully-resent")
    var card_successfully_resent: String? = null

    @Expose
    @SerializedName("catalog")
    var catalog: String? = null

    @Expose
    @SerializedName("catalog-buy-up")
    var catalog_buy_up: String? = null

    @Expose
    @SerializedName("catalog-buy-up-points")
    var catalog_buy_up_points: String? = null

    @Expose
    @SerializedName("change")
    var change: String? = null

    @Expose
    @SerializedName("change-cancel-order")
    var change_cancel_order: String? = null

    @Expose
    @SerializedName("change-language")
    var change_language: String? = null

    @Expose
    @SerializedName("change-language-body")
    var change_language_body: String? = null

    /**
     * This text and the similar count-related entries are stored exactly as received. Nothing in
     * this class substitutes numbers into them or formats them, so any of that work is left to the
     * caller.
     */
    @Expose
    @SerializedName("characters-left")
    var characters_left: String? = null

    @Expose
    @SerializedName("choose-awards-program")
    var choose_awards_program: String? = null

    @Expose
    @SerializedName("claim-account-label")
    var claim_account_label: String? = null

    @Expose
    @SerializedName("claim-award")
    var claim_award: String? = null

    @Expose
    @SerializedName("claim-award-for")
    var claim_award_for: String? = null

    /**
     * This key ends in a colon, so it is a separate JSON entry from "claim-award-for" above. A
     * response may fill one, both or neither, and each value lands only in its own property.
     */
    @Expose
    @SerializedName("claim-award-for:")
    var claim_award_for_: String? = null

    @Expose
    @SerializedName("claim-for-others")
    var claim_for_others: String? = null

    @Expose
    @SerializedName("claim-for-yourself")
    var claim_for_yourself: String? = null

    /**
     * This field is bound through the companion constant SPECIAL_FIELDS. Because it is a String,
     * it keeps the specialfields entry as raw text, and getSpecialField is what parses that text
     * into one object per program id.
     */
    @Expose
    @SerializedName(SPECIAL_FIELDS)
    var clientStringsObject: String? = null

    @Expose
    @SerializedName("client-overview-body")
    var client_overview_body: String? = null

    @Expose
    @SerializedName("client-overview-title")
    var client_overview_title: String? = null

    @Expose
    @SerializedName("close")
    var close: String? = null

    @Expose
    @SerializedName("comment")
    var comment: String? = null

    @Expose
    @SerializedName("comment-from")
    var comment_from: String? = null

    @Expose
    @SerializedName("comment-placeholder")
    var comment_placeholder: String? = null

    @Expose
    @SerializedName("comments")
    var comments: String? = null

    @Expose
    @SerializedName("confirm-and-close")
    var confirm_and_close: String? = null

    @Expose
    @SerializedName("confirm-password")
    var confirm_password: String? = null

    @Expose
    @SerializedName("contact-us")
    var contact_us: String? = null

    @Expose
    @SerializedName("continued")
    var continued: String? = null

    @Expose
    @SerializedName("copy")
    var copy: String? = null

    @Expose
    @SerializedName("copy-another-person")
    var copy_another_person: String? = null

    @Expose
    @SerializedName("copyright")
    var copyright: String? = null

    @Expose
    @SerializedName("core-competencies-shown")
    var core_competencies_shown: String? = null

    @Expose
    @SerializedName("core-competencies")
    private var mCoreCompetencies: String? = null

    /**
     * The field is private, so outside this class only Gson's reflective write can set it, and
     * corporateValueLabel is the only way to read it.
     */
    @Expose
    @SerializedName("corporate-value-label")
    private var mCorporateValueLabel: String? = null

    /**
     * This getter uses the same fallback rule as awardLevelLabel, with
     * R.string.corporate_value_label as the default. Example: {"corporate-value-label":"Our
     * Values"} yields "Our Values", and a missing or empty value yields the resource.
     */
    val corporateValueLabel: String
        get() = if (!TextUtils.isEmpty(mCorporateValueLabel))
            mCorporateValueLabel!!
        else
            PerformanceApplication.context.getString(R.string.corporate_value_label)

    @Expose
    @SerializedName("country")
    var country: String? = null

    @Expose
    @SerializedName("dashboard-button-name")
    var dashboard_button_name: String? = null

    @Expose
    @SerializedName("dashboard-button-toolip")
    var dashboard_button_toolip: String? = null

    /**
     * Singular and plural wordings come as separate keys (day-ago/days-ago, month-ago/months-ago,
     * year-ago/years-ago). This class does not choose between them, so the caller must pick the
     * right one for its count.
     */
    @Expose
    @SerializedName("day-ago")
    var day_ago: String? = null

    @Expose
    @SerializedName("days")
    var days: String? = null

    @Expose
    @SerializedName("days-ago")
    var days_ago: String? = null

    @Expose
    @SerializedName("delete")
    var delete: String? = null

    @Expose
    @SerializedName("delivery-date")
    var delivery_date: String? = null

    @Expose
    @SerializedName("deposit")
    var deposit: String? = null

    /**
     * The field is private and is read through descriptionOfAchievementLabel below, which adds the
     * resource default.
     */
    @Expose
    @SerializedName("description-of-achievement-label")
    private var mDescriptionOfAchievementLabel: String? = null

    /**
     * The fallback is R.string.default_description, the same resource eProductDescriptionLabel
     * uses. So when both keys are missing or empty, the two labels return identical text.
     */
    val descriptionOfAchievementLabel: String
        get() = if (!TextUtils.isEmpty(mDescriptionOfAchievementLabel))
            mDescriptionOfAchievementLabel!!
        else
            PerformanceApplication.context.getString(R.string.default_description)

    @Expose
    @SerializedName("details")
    var details: String? = null

    @Expose
    @SerializedName("ecard")
    var ecard: String? = null

    /**
     * This field comes from the key "ecard-label". It is distinct from the public ecard field
     * bound to "ecard", and ecardLabel reads only this one.
     */
    @Expose
    @SerializedName("ecard-label")
    private var mEcardLabel: String? = null

    /**
     * Returns the server's ecard-label text when it is non-empty, otherwise the R.string.ecard
     * resource. Example: a response with "ecard":"Card" but no "ecard-label" still yields the
     * resource here.
     */
    val ecardLabel: String
        get() = if (!TextUtils.isEmpty(mEcardLabel))
            mEcardLabel!!
        else
            PerformanceApplication.context.getString(R.string.ecard)

    @Expose
    @SerializedName("ecard-label-recommendation")
    var ecard_label_recommendation: String? = null

    /**
     * "ecard-sent" and "ecard-sent-label" are independent keys with independent properties.
     * Filling one does not fill the other, and neither has a fallback.
     */
    @Expose
    @SerializedName("ecard-sent")
    var ecard_sent: String? = null

    @Expose
    @SerializedName("ecard-sent-label")
    var ecard_sent_label: String? = null

    @Expose
    @SerializedName("ecards")
    var ecards: String? = null

    @Expose
    @SerializedName("edit")
    var edit: String? = null

    @Expose
    @SerializedName("eligibility")
    var eligibility: String? = null

    @Expose
    @SerializedName("email-template")
    var email_template: String? = null

    @Expose
    @SerializedName("employeeid-template")
    var employeeid_template: String? = null

    @Expose
    @SerializedName("enter-new-password")
    var enter_new_password: String? = null

    /**
     * The field is private and is read through enterYourNoteToApprover, which supplies the default
     * when the server sends nothing.
     */
    @Expose
    @SerializedName("enter-your-note-to-approver")
    private var mEnterYourNoteToApprover: String? = null

    /**
     * The fallback resource id here ends in an underscore. It is a different resource from the one
     * additionalNotesLabel falls back to, so the two approver-note labels can default to different
     * text.
     */
    val enterYourNoteToApprover: String
        get() = if (!TextUtils.isEmpty(mEnterYourNoteToApprover))
            mEnterYourNoteToApprover!!
        else
            PerformanceApplication.context.getString(R.string.add_a_note_to_the_approver_)

    /**
     * There is no private backing field: this getter reads the public
     * additional_notes_to_approver_label. When that is non-empty it passes through
     * TextUtil.fromHtml and then toString, so the result is a plain String rather than styled
     * text. Only the server text goes through that conversion; the resource fallback is returned
     * as stored.
     */
    val additionalNotesLabel: String
        get() = if (!TextUtils.isEmpty(additional_notes_to_approver_label))
            TextUtil.fromHtml(additional_notes_to_approver_label).toString()
        else
            PerformanceApplication.context.getString(R.string.add_a_note_to_the_approver)

    @Expose
    @SerializedName("eproduct-message-label")
    var eproduct_message_label: String? = null

    /**
     * eproduct_message_label is public, so callers can read it raw, and possibly null, or through
     * this getter for a non-null value with the R.string.default_description default. Unlike
     * additionalNotesLabel, no HTML conversion is applied.
     */
    val eProductDescriptionLabel: String
        get() = if (!TextUtils.isEmpty(eproduct_message_label))
            eproduct_message_label!!
        else
            PerformanceApplication.context.getString(R.string.default_description)

    /**
     * The error-* entries are plain text holders with no defaults. A caller reading one directly
     * must handle null when the server omitted that key.
     */
    @Expose
    @SerializedName("error-bulk-file-too-large")
    var error_bulk_file_too_large: String? = null

    @Expose
    @SerializedName("error-bulk-invalid-date")
    var error_bulk_invalid_date: String? = null

    @Expose
    @SerializedName("error-bulk-invalid-file")
    var error_bulk_invalid_file: String? = null

    @Expose
    @SerializedName("error-bulk-long-file-name")
    var error_bulk_long_file_name: String? = null

    @Expose
    @SerializedName("error-bulk-missing-data")
    var error_bulk_missing_data: String? = null

    @Expose
    @SerializedName("error-bulk-missing-header")
    var error_bulk_missing_header: String? = null

    @Expose
    @SerializedName("error-depositing-reward-code")
    var error_depositing_reward_code: String? = null

    @Expose
    @SerializedName("error-group-email-format")
    var error_group_email_format: String? = null

    @Expose
    @SerializedName("error-header")
    var error_header: String? = null

    @Expose
    @SerializedName("error-login-empty")
    var error_login_empty: String? = null

    @Expose
    @SerializedName("error-login-no-password")
    var error_login_no_password: String? = null

    @Expose
    @SerializedName("error-maximum-required")
    var error_maximum_required: String? = null

    @Expose
    @SerializedName("error-passwords-do-not-match")
    var error_passwords_do_not_match: String? = null

    @Expose
    @SerializedName("error-required-field")
    var error_required_field: String? = null

    @Expose
    @SerializedName("error-reset-general")
    var error_reset_general: String? = null

    @Expose
    @SerializedName("error-reset-token-invalid")
    var error_reset_token_invalid: String? = null

    @Expose
    @SerializedName("error-retrieving-nomination-programs")
    var error_retrieving_nomination_programs: String? = null

    @Expose
    @SerializedName("error-retrieving-program")
    var error_retrieving_program: String? = null

    @Expose
    @SerializedName("error-retrieving-programs")
    var error_retrieving_programs: String? = null

    @Expose
    @SerializedName("error-text")
    var error_text: String? = null

    @Expose
    @SerializedName("europe")
    var europe: String? = null

    @Expose
    @SerializedName("expiration-date")
    var expiration_date: String? = null

    @Expose
    @SerializedName("filter-showing")
    var filter_showing: String? = null

    @Expose
    @SerializedName("follow-follow")
    var follow_follow: String? = null

    @Expose
    @SerializedName("follow-following")
    var follow_following: String? = null

    @Expose
    @SerializedName("forgot-password")
    var forgot_password: String? = null

    @Expose
    @SerializedName("forgot-password-text")
    var forgot_password_text: String? = null

    @Expose
    @SerializedName("from")
    var from: String? = null

    @Expose
    @SerializedName("give")
    var give: String? = null

    @Expose
    @SerializedName("give-account-info")
    var give_account_info: String? = null

    @Expose
    @SerializedName("give-empty-text")
    var give_empty_text: String? = null

    @Expose
    @SerializedName("give-error-resend-ecard")
    var give_error_resend_ecard: String? = null

    @Expose
    @SerializedName("give-error-submit-ecard")
    var give_error_submit_ecard: String? = null

    @Expose
    @SerializedName("give-form-incomplete")
    var give_form_incomplete: String? = null

    @Expose
    @SerializedName("give-form-incomplete-required-fields")
    var give_form_incomplete_required_fields: String? = null

    @Expose
    @SerializedName("give-myself-error")
    var give_myself_error: String? = null

    @Expose
    @SerializedName("give-obtaining-info")
    var give_obtaining_info: String? = null

    @Expose
    @SerializedName("give-service-unavailable")
    var give_service_unavailable: String? = null

    @Expose
    @SerializedName("give-start-text")
    var give_start_text: String? = null

    @Expose
    @SerializedName("give-yearbook-about-clientname")
    var give_yearbook_about_clientname: String? = null

    @Expose
    @SerializedName("give-yearbook-link-upcoming")
    var give_yearbook_link_upcoming: String? = null

    @Expose
    @SerializedName("give-yearbook-list-view-yearbook")
    var give_yearbook_list_view_yearbook: String? = null

    @Expose
    @SerializedName("give-yearbook-listitem-year")
    var give_yearbook_listitem_year: String? = null

    @Expose
    @SerializedName("give-yearbook-title-yearbook")
    var give_yearbook_title_yearbook: String? = null

    @Expose
    @SerializedName("group")
    var group: String? = null

    @Expose
    @SerializedName("group-delivery-date")
    var group_delivery_date: String? = null

    @Expose
    @SerializedName("group-eproducts")
    var group_eproducts: String? = null

    @Expose
    @SerializedName("group-error-edit")
    var group_error_edit: String? = null

    @Expose
    @SerializedName("group-error-remove")
    var group_error_remove: String? = null

    @Expose
    @SerializedName("group-history-label")
    var group_history_label: String? = null

    @Expose
    @SerializedName("group-obtaining-report")
    var group_obtaining_report: String? = null

    @Expose
    @SerializedName("group-obtaining-validation-report")
    var group_obtaining_validation_report: String? = null

    @Expose
    @SerializedName("has-received-award-from")
    var has_received_award_from: String? = null

    @Expose
    @SerializedName("have-added-their-appreciation")
    var have_added_their_appreciation: String? = null

    @Expose
    @SerializedName("have-appreciated")
    var have_appreciated: String? = null

    @Expose
    @SerializedName("hello")
    var hello: String? = null

    @Expose
    @SerializedName("help")
    var help: String? = null

    @Expose
    @SerializedName("history")
    var history: String? = null

    @Expose
    @SerializedName("history-header")
    var history_header: String? = null

    @Expose
    @SerializedName("history-obtaining-group")
    var history_obtaining_group: String? = null

    @Expose
    @SerializedName("how-did-they-make-a-difference")
    var how_did_they_make_a_difference: String? = null

    @Expose
    @SerializedName("how-may-we-help-you")
    var how_may_we_help_you: String? = null

    @Expose
    @SerializedName("href")
    var href: String? = null

    @Expose
    @SerializedName("inputs-not-valid")
    var inputs_not_valid: String? = null

    @Expose
    @SerializedName("later-delivery-date")
    var later_delivery_date: String? = null

    @Expose
    @SerializedName("like")
    var like: String? = null

    @Expose
    @SerializedName("like-this")
    var like_this: String? = null

    @Expose
    @SerializedName("liked")
    var liked: String? = null

    @Expose
    @SerializedName("load-more-recognition")
    var load_more_recognition: String? = null

    @Expose
    @SerializedName("loading")
    var loading: String? = null

    @Expose
    @SerializedName("loading-error")
    var loading_error: String? = null

    @Expose
    @SerializedName("login")
    var login: String? = null

    @Expose
    @SerializedName("logout")
    var logout: String? = null

    @Expose
    @SerializedName("manager")
    var manager: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("minimum-characters")
    var minimum_characters: String? = null

    @Expose
    @SerializedName("mobile-banner-appreciate")
    var mobile_banner_appreciate: String? = null

    @Expose
    @SerializedName("mobile-banner-expires")
    var mobile_banner_expires: String? = null

    @Expose
    @SerializedName("mobile-banner-pair")
    var mobile_banner_pair: String? = null

    @Expose
    @SerializedName("mobile-devices")
    var mobile_devices: String? = null

    @Expose
    @SerializedName("month-ago")
    var month_ago: String? = null

    @Expose
    @SerializedName("months")
    var months: String? = null

    @Expose
    @SerializedName("months-ago")
    var months_ago: String? = null

    @Expose
    @SerializedName("my-account")
    var my_account: String? = null

    @Expose
    @SerializedName("my-dept")
    var my_dept: String? = null

    @Expose
    @SerializedName("my-division")
    var my_division: String? = null

    @Expose
    @SerializedName("my-history")
    var my_history: String? = null

    @Expose
    @SerializedName("my-history-actions")
    var my_history_actions: String? = null

    /**
     * Each cancel reason has its own key. Nothing here maps a reason value to one of these
     * strings, so that choice and the null check happen in the caller.
     */
    @Expose
    @SerializedName("my-history-cancel-reason")
    var my_history_cancel_reason: String? = null

    @Expose
    @SerializedName("my-history-cancel-reason-criteria")
    var my_history_cancel_reason_criteria: String? = null

    @Expose
    @SerializedName("my-history-cancel-reason-duplicate")
    var my_history_cancel_reason_duplicate: String? = null

    @Expose
    @SerializedName("my-history-cancel-reason-level")
    var my_history_cancel_reason_level: String? = null

    @Expose
    @SerializedName("my-history-cancel-reason-other")
    var my_history_cancel_reason_other: String? = null

    @Expose
    @SerializedName("my-history-cancel-reason-recipient")
    var my_history_cancel_reason_recipient: String? = null

    @Expose
    @SerializedName("my-history-date")
    var my_history_date: String? = null

    @Expose
    @SerializedName("my-history-date-range-to")
    var my_history_date_range_to: String? = null

    @Expose
    @SerializedName("my-history-empty-page")
    var my_history_empty_page: String? = null

    @Expose
    @SerializedName("my-history-event-filter")
    var my_history_event_filter: String? = null

    @Expose
    @SerializedName("my-history-event-reward")
    var my_history_event_reward: String? = null

    @Expose
    @SerializedName("my-history-event-rules")
    var my_history_event_rules: String? = null

    @Expose
    @SerializedName("my-history-group-status")
    var my_history_group_status: String? = null

    @Expose
    @SerializedName("my-history-group-valid-recipients")
    var my_history_group_valid_recipients: String? = null

    @Expose
    @SerializedName("my-history-pagination")
    var my_history_pagination: String? = null

    @Expose
    @SerializedName("my-history-pending")
    var my_history_pending: String? = null

    @Expose
    @SerializedName("my-history-pending-canceled")
    var my_history_pending_canceled: String? = null

    @Expose
    @SerializedName("my-history-pending-declined")
    var my_history_pending_declined: String? = null

    @Expose
    @SerializedName("my-history-program-filter")
    var my_history_program_filter: String? = null

    @Expose
    @SerializedName("my-history-reset-all-filters")
    var my_history_reset_all_filters: String? = null

    @Expose
    @SerializedName("my-history-reset-filter")
    var my_history_reset_filter: String? = null

    @Expose
    @SerializedName("my-history-sender")
    var my_history_sender: String? = null

    @Expose
    @SerializedName("my-history-status")
    var my_history_status: String? = null

    @Expose
    @SerializedName("my-history-status-budget")
    var my_history_status_budget: String? = null

    @Expose
    @SerializedName("my-history-status-cancelled")
    var my_history_status_cancelled: String? = null

    @Expose
    @SerializedName("my-history-status-complete")
    var my_history_status_complete: String? = null

    @Expose
    @SerializedName("my-history-status-declined")
    var my_history_status_declined: String? = null

    @Expose
    @SerializedName("my-history-status-pending")
    var my_history_status_pending: String? = null

    @Expose
    @SerializedName("my-history-status-presentation")
    var my_history_status_presentation: String? = null

    @Expose
    @SerializedName("my-history-status-scheduled")
    var my_history_status_scheduled: String? = null

    @Expose
    @SerializedName("my-history-view-per-page")
    var my_history_view_per_page: String? = null

    @Expose
    @SerializedName("my-profile")
    var my_profile: String? = null

    @Expose
    @SerializedName("my-profile-header")
    var my_profile_header: String? = null

    @Expose
    @SerializedName("my-team")
    var my_team: String? = null

    @Expose
    @SerializedName("myself")
    var myself: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    /**
     * The field is private and is exposed only through needHelpAwardLevel with its resource
     * default.
     */
    @Expose
    @SerializedName("need-help-award-level")
    private var mNeedHelpAwardLevel: String? = null

    /**
     * Example: {"need-help-award-level":"Not sure?"} yields "Not sure?", while a null or "" value
     * yields R.string.need_help_award_level.
     */
    val needHelpAwardLevel: String
        get() = if (!TextUtils.isEmpty(mNeedHelpAwardLevel))
            mNeedHelpAwardLevel!!
        else
            PerformanceApplication.context.getString(R.string.need_help_award_level)

    @Expose
    @SerializedName("network-refresh")
    var network_refresh: String? = null

    @Expose
    @SerializedName("no-results-found")
    var no_results_found: String? = null

    @Expose
    @SerializedName("nominate-again")
    var nominate_again: String? = null

    @Expose
    @SerializedName("nominated")
    var nominated: String? = null

    @Expose
    @SerializedName("nominated-by")
    var nominated_by: String? = null

    /**
     * The public nomination field holds the "nomination" key. nominationLabel ignores it and reads
     * only "nomination-label", so a response carrying just "nomination" still gets the resource
     * default from that getter.
     */
    @Expose
    @SerializedName("nomination")
    var nomination: String? = null

    @Expose
    @SerializedName("nomination-label")
    private var mNominationLabel: String? = null

    /**
     * Returns the "nomination-label" text if non-empty, otherwise R.string.nomination.
     */
    val nominationLabel: String
        get() = if (!TextUtils.isEmpty(mNominationLabel))
            mNominationLabel!!
        else
            PerformanceApplication.context.getString(R.string.nomination)

    @Expose
    @SerializedName("nomination-obtaining-form")
    var nomination_obtaining_form: String? = null

    @Expose
    @SerializedName("nomination-sent-label")
    var nomination_sent_label: String? = null

    @Expose
    @SerializedName("nomination-submission-form")
    var nomination_submission_form: String? = null

    @Expose
    @SerializedName("nomination-submitted")
    var nomination_submitted: String? = null

    @Expose
    @SerializedName("nominee")
    var nominee: String? = null

    @Expose
    @SerializedName("none")
    var none: String? = null

    @Expose
    @SerializedName("note-to-approver")
    var note_to_approver: String? = null

    @Expose
    @SerializedName("notifications")
    var notifications: String? = null

    @Expose
    @SerializedName("notify-me-when-viewed")
    var notify_me_when_viewed: String? = null

    @Expose
    @SerializedName("ok")
    var ok: String? = null

    @Expose
    @SerializedName("on-behalf-of-proxy")
    var on_behalf_of_proxy: String? = null

    @Expose
    @SerializedName("one-nomination-only")
    var one_nomination_only: String? = null

    @Expose
    @SerializedName("optional")
    var optional: String? = null

    /**
     * In Kotlin, or is an infix function name, not a keyword, so it works as a property name
     * without the underscore that _continue needs.
     */
    @Expose
    @SerializedName("or")
    var or: String? = null

    @Expose
    @SerializedName("order-tracking")
    var order_tracking: String? = null

    @Expose
    @SerializedName("order-tracking-returns")
    var order_tracking_returns: String? = null

    @Expose
    @SerializedName("order-tracking-status")
    var order_tracking_status: String? = null

    @Expose
    @SerializedName("orders")
    var orders: String? = null

    @Expose
    @SerializedName("orders-header")
    var orders_header: String? = null

    @Expose
    @SerializedName("other")
    var other: String? = null

    @Expose
    @SerializedName("other-resources")
    var other_resources: String? = null

    @Expose
    @SerializedName("our-programs")
    var our_programs: String? = null

    @Expose
    @SerializedName("overview")
    var overview: String? = null

    @Expose
    @SerializedName("overview-header")
    var overview_header: String? = null

    @Expose
    @SerializedName("password")
    var password: String? = null

    @Expose
    @SerializedName("people")
    var people: String? = null

    @Expose
    @SerializedName("people-I-work-with")
    var people_I_work_with: String? = null

    @Expose
    @SerializedName("person")
    var person: String? = null

    @Expose
    @SerializedName("please-select")
    var please_select: String? = null

    @Expose
    @SerializedName("present-award")
    var present_award: String? = null

    @Expose
    @SerializedName("presenter")
    var presenter: String? = null

    @Expose
    @SerializedName("presenter-label")
    var presenter_label: String? = null

    @Expose
    @SerializedName("presenter-search")
    var presenter_search: String? = null

    @Expose
    @SerializedName("preview")
    var preview: String? = null

    @Expose
    @SerializedName("previous")
    var previous: String? = null

    @Expose
    @SerializedName("print")
    var print: String? = null

    @Expose
    @SerializedName("privacy-policy")
    var privacy_policy: String? = null

    @Expose
    @SerializedName("privacy-policy-link-label")
    var privacy_policy_link_label: String? = null

    @Expose
    @SerializedName("problem-completing-presentation")
    var problem_completing_presentation: String? = null

    @Expose
    @SerializedName("problem-determine-approver-status")
    var problem_determine_approver_status: String? = null

    @Expose
    @SerializedName("problem-determine-presenter-status")
    var problem_determine_presenter_status: String? = null

    @Expose
    @SerializedName("problem-editing-comment")
    var problem_editing_comment: String? = null

    @Expose
    @SerializedName("problem-getting-approvals")
    var problem_getting_approvals: String? = null

    @Expose
    @SerializedName("problem-getting-ecards")
    var problem_getting_ecards: String? = null

    @Expose
    @SerializedName("problem-getting-presentations")
    var problem_getting_presentations: String? = null

    @Expose
    @SerializedName("problem-getting-wall-feed")
    var problem_getting_wall_feed: String? = null

    @Expose
    @SerializedName("problem-like-post")
    var problem_like_post: String? = null

    @Expose
    @SerializedName("problem-nomination-form")
    var problem_nomination_form: String? = null

    @Expose
    @SerializedName("problem-obtaining-account")
    var problem_obtaining_account: String? = null

    @Expose
    @SerializedName("problem-obtaining-appreciation-detail")
    var problem_obtaining_appreciation_detail: String? = null

    @Expose
    @SerializedName("problem-obtaining-approval-detail")
    var problem_obtaining_approval_detail: String? = null

    @Expose
    @SerializedName("problem-obtaining-ecard-detail")
    var problem_obtaining_ecard_detail: String? = null

    @Expose
    @SerializedName("problem-obtaining-give-detail")
    var problem_obtaining_give_detail: String? = null

    @Expose
    @SerializedName("problem-obtaining-programs")
    var problem_obtaining_programs: String? = null

    @Expose
    @SerializedName("problem-obtaining-user-detail")
    var problem_obtaining_user_detail: String? = null

    @Expose
    @SerializedName("problem-obtaining-user-details")
    var problem_obtaining_user_details: String? = null

    @Expose
    @SerializedName("problem-removing-comment")
    var problem_removing_comment: String? = null

    @Expose
    @SerializedName("problem-searching-department")
    var problem_searching_department: String? = null

    @Expose
    @SerializedName("problem-searching-user")
    var problem_searching_user: String? = null

    @Expose
    @SerializedName("problem-sending-email")
    var problem_sending_email: String? = null

    @Expose
    @SerializedName("problem-submitting-approval")
    var problem_submitting_approval: String? = null

    @Expose
    @SerializedName("problem-submitting-comment")
    var problem_submitting_comment: String? = null

    @Expose
    @SerializedName("problem-submitting-ecard")
    var problem_submitting_ecard: String? = null

    @Expose
    @SerializedName("problem-submitting-nomination")
    var problem_submitting_nomination: String? = null

    @Expose
    @SerializedName("problem-unlike-post")
    var problem_unlike_post: String? = null

    @Expose
    @SerializedName("problem-while-getting-presentations")
    var problem_while_getting_presentations: String? = null

    @Expose
    @SerializedName("problem-while-submitting-approval")
    var problem_while_submitting_approval: String? = null

    @Expose
    @SerializedName("profile-delete-avatar")
    var profile_delete_avatar: String? = null

    @Expose
    @SerializedName("profile-error-avatar-permission")
    var profile_error_avatar_permission: String? = null

    @Expose
    @SerializedName("profile-upload-avatar")
    var profile_upload_avatar: String? = null

    @Expose
    @SerializedName("program-retrieve-info")
    var program_retrieve_info: String? = null

    /**
     * This field is filled from the key "program". It is public like mAwardLevelLabel, so it can
     * be assigned directly, while programLabel adds the fallback.
     */
    @Expose
    @SerializedName("program")
    var mPrograms: String? = null

    /**
     * Example: {"program":"Awards"} yields "Awards", and a missing key or "" yields
     * R.string.program.
     */
    val programLabel: String
        get() = if (!TextUtils.isEmpty(mPrograms))
            mPrograms!!
        else
            PerformanceApplication.context.getString(R.string.program)

    @Expose
    @SerializedName("programs-menu-label")
    var programs_menu_label: String? = null

    @Expose
    @SerializedName("proxy-alert")
    var proxy_alert: String? = null

    @Expose
    @SerializedName("proxy-as-user")
    var proxy_as_user: String? = null

    @Expose
    @SerializedName("proxy-ecard-sent")
    var proxy_ecard_sent: String? = null

    @Expose
    @SerializedName("read-all-comments")
    var read_all_comments: String? = null

    @Expose
    @SerializedName("reason-for-contacting-us")
    var reason_for_contacting_us: String? = null

    @Expose
    @SerializedName("received")
    var received: String? = null

    @Expose
    @SerializedName("received-from")
    var received_from: String? = null

    @Expose
    @SerializedName("recipient")
    var recipient: String? = null

    @Expose
    @SerializedName("recipient-finder")
    var recipient_finder: String? = null

    @Expose
    @SerializedName("recognition-type")
    var recognition_type: String? = null

    @Expose
    @SerializedName("recommend-ecard")
    var recommend_ecard: String? = null

    @Expose
    @SerializedName("redeem")
    var redeem: String? = null

    @Expose
    @SerializedName("reset-password")
    var reset_password: String? = null

    @Expose
    @SerializedName("reset-password-continue")
    var reset_password_continue: String? = null

    @Expose
    @SerializedName("reset-password-success")
    var reset_password_success: String? = null

    @Expose
    @SerializedName("return-repair")
    var return_repair: String? = null

    @Expose
    @SerializedName("return-to-leave-comment")
    var return_to_leave_comment: String? = null

    @Expose
    @SerializedName("reward-code-claimed")
    var reward_code_claimed: String? = null

    @Expose
    @SerializedName("reward-code-deposited")
    var reward_code_deposited: String? = null

    @Expose
    @SerializedName("reward-obtaining-form")
    var reward_obtaining_form: String? = null

    @Expose
    @SerializedName("reward-redeem-error")
    var reward_redeem_error: String? = null

    @Expose
    @SerializedName("reward-validating-code")
    var reward_validating_code: String? = null

    @Expose
    @SerializedName("safe-harbor")
    var safe_harbor: String? = null

    @Expose
    @SerializedName("save")
    var save: String? = null

    @Expose
    @SerializedName("say-congrats")
    var say_congrats: String? = null

    @Expose
    @SerializedName("search")
    var search: String? = null

    @Expose
    @SerializedName("search-categories")
    var search_categories: String? = null

    @Expose
    @SerializedName("search-for-approver")
    var search_for_approver: String? = null

    @Expose
    @SerializedName("search-for-presenter")
    var search_for_presenter: String? = null

    @Expose
    @SerializedName("searching")
    var searching: String? = null

    @Expose
    @SerializedName("select")
    var select: String? = null

    @Expose
    @SerializedName("select-a-recipient")
    var select_a_recipient: String? = null

    @Expose
    @SerializedName("select-branded")
    var select_branded: String? = null

    @Expose
    @SerializedName("select-ecard")
    var select_ecard: String? = null

    @Expose
    @SerializedName("select-ecard-branded")
    var select_ecard_branded: String? = null

    @Expose
    @SerializedName("select-future-date")
    var select_future_date: String? = null

    @Expose
    @SerializedName("select-nominator")
    var select_nominator: String? = null

    @Expose
    @SerializedName("send")
    var send: String? = null

    @Expose
    @SerializedName("send-me-a-copy")
    var send_me_a_copy: String? = null

    @Expose
    @SerializedName("send-recognition")
    var send_recognition: String? = null

    @Expose
    @SerializedName("sent")
    var sent: String? = null

    @Expose
    @SerializedName("sent-by-proxy")
    var sent_by_proxy: String? = null

    @Expose
    @SerializedName("show-more-comments")
    var show_more_comments: String? = null

    @Expose
    @SerializedName("show-more-events")
    var show_more_events: String? = null

    @Expose
    @SerializedName("someone-else")
    var someone_else: String? = null

    @Expose
    @SerializedName("sorry-cannot-display")
    var sorry_cannot_display: String? = null

    @Expose
    @SerializedName("sorry-no-html5")
    var sorry_no_html5: String? = null

    @Expose
    @SerializedName("stop-appreciated-this-item")
    var stop_appreciated_this_item: String? = null

    @Expose
    @SerializedName("submitted")
    var submitted: String? = null

    @Expose
    @SerializedName("submitted-by")
    var submitted_by: String? = null

    @Expose
    @SerializedName("thank-you")
    var thank_you: String? = null

    /**
     * The field is private, so outside this class only Gson's reflective write sets it; callers
     * read it through thankYouNoteLabel below.
     */
    @Expose
    @SerializedName("thank-you-note-label")
    private var mThankYouNoteLabel: String? = null

    /**
     * The only label getter here with no resource fallback: a null or empty value returns "".
     * Otherwise the HTML is parsed and flattened to plain text. For example, "<b>Thanks</b> &amp;
     * welcome" becomes "Thanks & welcome", and a <br> becomes a line break.
     */
    val thankYouNoteLabel: String
        get() = if (!TextUtils.isEmpty(mThankYouNoteLabel))
            Html.fromHtml(mThankYouNoteLabel).toString()
        else
            ""

    @Expose
    @SerializedName("timeout-warning-body")
    var timeout_warning_body: String? = null

    @Expose
    @SerializedName("timeout-warning-label")
    var timeout_warning_label: String? = null

    @Expose
    @SerializedName("timeout-warning-title")
    var timeout_warning_title: String? = null

    @Expose
    @SerializedName("tls-alert")
    var tls_alert: String? = null

    @Expose
    @SerializedName("today")
    var today: String? = null

    @Expose
    @SerializedName("toolbox")
    var toolbox: String? = null

    @Expose
    @SerializedName("toolbox-label")
    var toolbox_label: String? = null

    @Expose
    @SerializedName("unable-to-send-ecard")
    var unable_to_send_ecard: String? = null

    @Expose
    @SerializedName("united-kingdom")
    var united_kingdom: String? = null

    @Expose
    @SerializedName("united-states")
    var united_states: String? = null

    @Expose
    @SerializedName("unredeemed-awards")
    var unredeemed_awards: String? = null

    @Expose
    @SerializedName("update-email")
    var update_email: String? = null

    @Expose
    @SerializedName("update-password")
    var update_password: String? = null

    @Expose
    @SerializedName("upload-file")
    var upload_file: String? = null

    @Expose
    @SerializedName("upload-invalid-file")
    var upload_invalid_file: String? = null

    @Expose
    @SerializedName("user-appreciate")
    var user_appreciate: String? = null

    @Expose
    @SerializedName("validating")
    var validating: String? = null

    @Expose
    @SerializedName("validation")
    var validation: String? = null

    @Expose
    @SerializedName("validation-error")
    var validation_error: String? = null

    @Expose
    @SerializedName("view")
    var view: String? = null

    @Expose
    @SerializedName("view-awards")
    var view_awards: String? = null

    @Expose
    @SerializedName("view-awards-link-label")
    var view_awards_link_label: String? = null

    @Expose
    @SerializedName("view-more")
    var view_more: String? = null

    @Expose
    @SerializedName("wall-follow-find-people")
    var wall_follow_find_people: String? = null

    @Expose
    @SerializedName("wall-follow-no-recognition")
    var wall_follow_no_recognition: String? = null

    @Expose
    @SerializedName("wall-follow-not-following")
    var wall_follow_not_following: String? = null

    @Expose
    @SerializedName("wall-follow-recognize")
    var wall_follow_recognize: String? = null

    @Expose
    @SerializedName("wall-obtaining-comment")
    var wall_obtaining_comment: String? = null

    @Expose
    @SerializedName("wall-of-fame")
    var wall_of_fame: String? = null

    @Expose
    @SerializedName("wall-placeholder")
    var wall_placeholder: String? = null

    @Expose
    @SerializedName("wall-post-comment")
    var wall_post_comment: String? = null

    @Expose
    @SerializedName("wall-retrieving-post")
    var wall_retrieving_post: String? = null

    @Expose
    @SerializedName("wall-yearbook-claim-award")
    var wall_yearbook_claim_award: String? = null

    @Expose
    @SerializedName("wall-yearbook-new")
    var wall_yearbook_new: String? = null

    @Expose
    @SerializedName("wall-yearbook-order")
    var wall_yearbook_order: String? = null

    @Expose
    @SerializedName("warning-user-search-add-text")
    var warning_user_search_add_text: String? = null

    @Expose
    @SerializedName("weak")
    var weak: String? = null

    @Expose
    @SerializedName("website-issue-challenge")
    var website_issue_challenge: String? = null

    @Expose
    @SerializedName("who-do-you-appreciate")
    var who_do_you_appreciate: String? = null

    @Expose
    @SerializedName("wof-empty-company-post")
    var wof_empty_company_post: String? = null

    @Expose
    @SerializedName("wof-empty-personal-post")
    var wof_empty_personal_post: String? = null

    @Expose
    @SerializedName("wof-empty-search-post")
    var wof_empty_search_post: String? = null

    @Expose
    @SerializedName("wof-more-likes")
    var wof_more_likes: String? = null

    @Expose
    @SerializedName("writes")
    var writes: String? = null

    @Expose
    @SerializedName("year-ago")
    var year_ago: String? = null

    @Expose
    @SerializedName("year-career-acheivement")
    var year_career_acheivement: String? = null

    @Expose
    @SerializedName("years")
    var years: String? = null

    @Expose
    @SerializedName("years-ago")
    var years_ago: String? = null

    @Expose
    @SerializedName("you-and")
    var you_and: String? = null

    @Expose
    @SerializedName("you-have-appreciated-this")
    var you_have_appreciated_this: String? = null

    @Expose
    @SerializedName("your-company-name")
    var your_company_name: String? = null

    @Expose
    @SerializedName("your-email")
    var your_email: String? = null

    @Expose
    @SerializedName("your-email-address")
    var your_email_address: String? = null

    @Expose
    @SerializedName("your-name")
    var your_name: String? = null

    // The special fields JSON holds one object per program id.
    fun getSpecialField(programId: String?): SpecialField? {
        // clientStringsObject is parsed again on every call. Example: with clientStringsObject =
        // {"42":{"nomination-special-instructions-body":"Read first"}}, getSpecialField("42")
        // returns a SpecialField whose nominationInstructions is "Read first" and instructionsBody
        // is null. getSpecialField("7") throws JSONException at getJSONObject, which is logged and
        // ends in a null result. Only JSONException is caught, so an exception raised inside Gson
        // propagates to the caller.
        try {
            // A default Gson is used, so SpecialField's fields are filled even though they carry
            // no @Expose.
            val gson = Gson()
            // For null or empty text, parsing is skipped and the method falls through to return
            // null without logging anything.
            if (!TextUtils.isEmpty(clientStringsObject)) {
                // The JSONObject constructor throws JSONException when the text is not a JSON
                // object. getJSONObject throws it when the program id key is absent or its value
                // is not an object, and both cases land in the catch below.
                val jsonObject = JSONObject(clientStringsObject)
                        .getJSONObject(programId)

                // The anonymous TypeToken subclass captures SpecialField's type. SpecialField has
                // no type parameters, so this resolves to the plain class.
                val type = object : TypeToken<SpecialField>() {
                }.type
                // The chosen object is turned back into JSON text with toString so Gson can read
                // it. Entries matching neither annotation in SpecialField are dropped, and absent
                // ones leave their field null.
                return gson.fromJson<SpecialField>(jsonObject.toString(), type)
            }
        } catch (e: JSONException) {
            // After logging, control continues past the try and returns null. A caller therefore
            // sees the same result for bad JSON, a missing program id and an empty source string.
            DLog.e(e, "Unable to parse Special Fields")
        }

        return null
    }


    /**
     * Holds the two per-program instruction texts taken from one entry of the specialfields JSON.
     * Each field stays null when its key is absent from that program's object.
     */
    class SpecialField {
        @SerializedName("nomination-special-instructions-body")
        var nominationInstructions: String? = null

        @SerializedName("approval-special-instructions-body")
        var instructionsBody: String? = null
    }

    companion object {
        /**
         * const is needed because this value is used as an annotation argument on
         * clientStringsObject, and Kotlin accepts only compile-time constants there.
         */
        const val SPECIAL_FIELDS = "specialfields"
    }
}
