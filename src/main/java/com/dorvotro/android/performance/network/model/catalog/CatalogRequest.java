/*
 * Holds the parameters of one catalog products query and carries them between components as a
 * Parcelable. defaultRequest sets the locale. fillFromFilterWrapper overwrites the category, point
 * cap and sort and resets paging. setStartIndex and setSearchText change the rest.
 */
package com.dorvotro.android.performance.network.model.catalog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorvotro.android.performance.network.model.catalog.filter.FilterItemCategory;
import com.dorvotro.android.performance.network.model.catalog.filter.FilterItemRange;
import com.dorvotro.android.performance.network.model.catalog.filter.FilterItemSort;
import com.dorvotro.android.performance.network.model.catalog.filter.FilterWrapper;

/**
 * The query of one catalog products page: point range, paging, sort order, category and search
 * text. Filled from the catalog filter screen's FilterWrapper.
 */
public class CatalogRequest implements Parcelable {

    public static final int PAGE_SIZE = 20;

    private Integer highPoints;
    private Integer lowPoints;
    /**
     * There is no setter, so the page size stays at 20 unless it is read back from a parcel.
     */
    private Integer pageSize = PAGE_SIZE;
    private Integer startIndex = 0;
    /**
     * Descending until a sort item selects low to high.
     */
    private boolean ascending = false;
    private Long categoryId;
    private String searchText;
    private String locale;

    public static CatalogRequest defaultRequest(Context context) {
        CatalogRequest request = new CatalogRequest();
        // Only the first locale of the configuration is used, as a language tag such as "en-US".
        request.locale = context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
        return request;
    }

    public void fillFromFilterWrapper(FilterWrapper filterWrapper) {
        // With no user points, the "awards in my range" option leaves highPoints null, which means
        // no cap.
        fillFromFilterWrapper(filterWrapper, null);
    }

    /**
     * "All categories" asks for no category; "awards in my range" caps the points at the user's
     * points; the sort item picks the order. Paging starts again from the first item.
     */
    public void fillFromFilterWrapper(FilterWrapper filterWrapper, Integer userPoints) {
        FilterItemCategory category = filterWrapper.getCategory();
        // A null category, range or sort leaves that part of the request as it was.
        if (category != null) {
            Long type = category.getType();
            // A null type or the all-categories type clears the filter. Any other type is sent as
            // the category id.
            categoryId = type == null || type == FilterItemCategory.TYPE_ALL_CATEGORIES ? null : type;
        }
        FilterItemRange range = filterWrapper.getRange();
        if (range != null) {
            Long type = range.getType();
            // For example, in-my-range with userPoints 500 gives highPoints 500. Any other range
            // clears the cap, and lowPoints is cleared whenever a range is given.
            highPoints = type != null && type == FilterItemRange.TYPE_AWARDS_IN_MY_RANGE ? userPoints : null;
            lowPoints = null;
        }
        FilterItemSort sort = filterWrapper.getSort();
        if (sort != null && sort.getType() != null) {
            ascending = sort.getType() == FilterItemSort.TYPE_LOW_TO_HIGH;
        }
        // The filters change the result set, so paging restarts at the first item.
        startIndex = 0;
    }

    public Integer getHighPoints() { return highPoints; }

    public Integer getLowPoints() { return lowPoints; }

    public Integer getPageSize() { return pageSize; }

    public Integer getStartIndex() { return startIndex; }

    public void setStartIndex(Integer startIndex) { this.startIndex = startIndex; }

    public boolean isAscending() { return ascending; }

    public Long getCategoryId() { return categoryId; }

    public String getSearchText() { return searchText; }

    public void setSearchText(String searchText) { this.searchText = searchText; }

    public String getLocale() { return locale; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls of the boxed fields. The write order here must match the read
        // order in createFromParcel.
        dest.writeValue(highPoints);
        dest.writeValue(lowPoints);
        dest.writeValue(pageSize);
        dest.writeValue(startIndex);
        // The boolean is written as 1 or 0 and read back as non-zero means true.
        dest.writeInt(ascending ? 1 : 0);
        dest.writeValue(categoryId);
        dest.writeString(searchText);
        dest.writeString(locale);
    }

    public static final Creator<CatalogRequest> CREATOR = new Creator<CatalogRequest>() {
        @Override
        public CatalogRequest createFromParcel(Parcel in) {
            // This class's loader is used to read back the boxed values written by writeValue.
            ClassLoader loader = CatalogRequest.class.getClassLoader();
            CatalogRequest request = new CatalogRequest();
            request.highPoints = (Integer) in.readValue(loader);
            request.lowPoints = (Integer) in.readValue(loader);
            request.pageSize = (Integer) in.readValue(loader);
            request.startIndex = (Integer) in.readValue(loader);
            request.ascending = in.readInt() != 0;
            request.categoryId = (Long) in.readValue(loader);
            request.searchText = in.readString();
            request.locale = in.readString();
            return request;
        }

        @Override
        public CatalogRequest[] newArray(int size) {
            return new CatalogRequest[size];
        }
    };
}
