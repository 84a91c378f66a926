package com.dorvotro.android.performance.util;

import com.dorvotro.android.performance.network.ApiEndpoint;

/**
 * App-wide constants and the settings shared by all screens.
 */
public final class Constants {

    private Constants() {
    }

    /** The back end used until another is picked in the endpoint dialog. */
    public static final ApiEndpoint DEFAULT_ENDPOINT = ApiEndpoint.PRODUCTION;

    /** The client's colours, mirrored from the colour preferences. */
    public static final Settings SETTINGS = new Settings();

    public static final class Settings {
        private Integer primaryColor;
        private Integer secondaryColor;

        public Integer getPrimaryColor() {
            return primaryColor;
        }

        public void setPrimaryColor(Integer primaryColor) {
            this.primaryColor = primaryColor;
        }

        public Integer getSecondaryColor() {
            return secondaryColor;
        }

        public void setSecondaryColor(Integer secondaryColor) {
            this.secondaryColor = secondaryColor;
        }
    }

    /** Request codes of activities started for a result; the code is the ordinal. */
    public enum ActivityResultCodes {
        SECONDARY_AUTH_REQUEST_CODE,
        SECURITY_SETTINGS_REQUEST_CODE;

        /** The entry whose ordinal is the request code, or null for any other code. */
        public static ActivityResultCodes getResultCodeEnum(int requestCode) {
            ActivityResultCodes[] values = values();
            return requestCode >= 0 && requestCode < values.length ? values[requestCode] : null;
        }
    }

    /** The dashboard's type filter, by position. */
    public enum RecognitionType {
        RECEIVED,
        SENT
    }

    /** A nomination's state in a task, with the status text the server sends. */
    public enum NominationState {
        PENDING("pending"),
        COMPLETED("completed"),
        OTHERS("others");

        private final String status;

        NominationState(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /** How little a team member was recognized: RED for none, YELLOW for little, GREY otherwise. */
    public enum WarningZoneLevel {
        RED,
        YELLOW,
        GREY
    }

    /** The dashboard's time filter, by position. */
    public enum TimeInterval {
        CURRENT_WEEK,
        WEEK,
        MONTH
    }

    /** Query parameter names of the next approver and presenter calls. */
    public enum NextApproverPresenter {
        AWARDLEVELID("awardLevelId"),
        SYSTEMUSERID("systemUserId"),
        NOMINATIONAPPROVALID("nominationApprovalId"),
        PROGRAMID("programId");

        private final String title;

        NextApproverPresenter(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** Recognition types of the team recognitions the dashboard scores. */
    public enum DashboardRecognitionType {
        ECARD("ecard"),
        NOMINATION("nomination"),
        REWARDS("rewards");

        private final String type;

        DashboardRecognitionType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /** Screen densities, lowest first, with their density factor. */
    public enum DensityType {
        MDPI(1.0f),
        HDPI(1.5f),
        XHDPI(2.0f),
        XXHDPI(3.0f),
        XXXHDPI(4.0f);

        private final float density;

        DensityType(float density) {
            this.density = density;
        }

        public float getDensity() {
            return density;
        }
    }
}
