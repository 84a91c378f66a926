/*
 * Shows one row of a dashboard list: a person's avatar and name, ringed in their warning-zone
 * colour, above a line graph of their daily recognition scores. render stores the row's data and
 * filters, then draws the profile and the graph, and attaches click handlers that report back
 * through the adapter's listener. Tapping a graph point opens a SimpleTooltip that lists that
 * day's recognitions, and its arrows step along the series. The filters, the current series, the
 * selected point and the shared mPoint link the graph code, the popup code and the popup's layout
 * listener.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders.dashboard

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.GridLabelRenderer
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.DataPointInterface
import com.jjoe64.graphview.series.LineGraphSeries
import com.jjoe64.graphview.series.OnDataPointTapListener
import com.jjoe64.graphview.series.Series
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.manager.DetailedUserInfo
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.dashboard.DashBoardPulseViewAdapter
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

import java.util.Date
import java.util.TreeMap

class DashboardPulseViewHolder(private val mContext: Activity, itemView: View, private val mDashboardAppreciateClickListener: DashBoardPulseViewAdapter.DashboardAppreciateClickListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set on each render and read by every getter below, so none of them may run before the first
     * render.
     */
    private var mDetailedUserInfo: DetailedUserInfo? = null
    /**
     * Screen position for the popup. updateGraphPosition and showDataDialog fill it, and the
     * popup's layout listener reads its x.
     */
    private val mPoint = Point()
    /**
     * Ordinal of Constants.TimeInterval, used to pick the graph's left X bound.
     */
    private var mTimeFilter: Int = 0
    /**
     * Ordinal of Constants.RecognitionType. It chooses received or sent data for scores, warning
     * zone, max points and event details.
     */
    private var mTypeFilter: Int = 0
    /**
     * Kept so a new popup can close the previous one, and so dismissToolTip can close it from
     * outside.
     */
    private var mSimpleTooltip: SimpleTooltip? = null
    /**
     * The point whose popup is open; the popup's arrows move from it to a neighbour.
     */
    private var mSelectedDataPoint: DataPointInterface? = null
    /**
     * Rebuilt on every render, so taps, colours and navigation always use the latest data.
     */
    private var series: LineGraphSeries<DataPoint>? = null

    /**
     * Returns an ordinal into Constants.WarningZoneLevel. Filter types other than RECEIVED and
     * SENT give 0, which is the first level.
     */
    private val warningZone: Int
        get() {
            // Indexing values() by the stored ordinal throws if the filter is out of range.
            val recognitionType = Constants.RecognitionType.values()[mTypeFilter]
            return when (recognitionType) {
                Constants.RecognitionType.RECEIVED -> mDetailedUserInfo!!.receivedWarningZone
                Constants.RecognitionType.SENT -> mDetailedUserInfo!!.sentWarningZone
                else -> 0
            }
        }

    /**
     * Date-to-score map for the active filter. Copying it into a TreeMap orders the entries by
     * ascending date key, so the series gets its points left to right.
     */
    private val recognitions: Map<Long, Int>
        get() {
            var recognitionsDate: Map<Long, Int> = HashMap()
            val recognitionType = Constants.RecognitionType.values()[mTypeFilter]
            when (recognitionType) {
                // Throws if the user info has no received score map. An unmatched type falls
                // through to an empty map, which gives an empty series.
                Constants.RecognitionType.RECEIVED -> recognitionsDate = mDetailedUserInfo!!.receivedScoreMap!!
                Constants.RecognitionType.SENT -> recognitionsDate = mDetailedUserInfo!!.sentScoreMap!!
                else -> {
                }
            }
            return TreeMap(recognitionsDate)
        }

    /**
     * Colour behind the popup. RED keeps the series colour, which constructSeries has already set
     * to the red warning colour. YELLOW and GREY replace it with their own resources.
     */
    private val popupBackgroundColor: Int?
        get() {
            var color: Int? = series!!.color
            val warningZoneLevel = Constants.WarningZoneLevel.values()[warningZone]
            when (warningZoneLevel) {
                Constants.WarningZoneLevel.RED -> {
                }
                Constants.WarningZoneLevel.YELLOW -> color = ContextCompat.getColor(mContext, R.color.warning_zone_yellow)
                Constants.WarningZoneLevel.GREY -> color = ContextCompat.getColor(mContext, R.color.popup_grey_color)
            }

            return color

        }


    /**
     * Background for the avatar, one drawable per warning-zone level.
     */
    private val warningZoneBackgroundDrawable: Drawable?
        get() {
            val warningZoneLevel = Constants.WarningZoneLevel.values()[warningZone]
            return when (warningZoneLevel) {
                Constants.WarningZoneLevel.RED -> ContextCompat.getDrawable(mContext, R.drawable.circle_image_background_red)
                Constants.WarningZoneLevel.YELLOW -> ContextCompat.getDrawable(mContext, R.drawable.circle_image_background_yellow)
                Constants.WarningZoneLevel.GREY -> ContextCompat.getDrawable(mContext, R.drawable.circle_image_background_grey)
            }
        }

    /**
     * Line colour for the series. It starts from the series' current colour, so series must be
     * assigned before this is read.
     */
    private val warningZoneColor: Int?
            get() {
                var color: Int? = series!!.color
                val warningZoneLevel = Constants.WarningZoneLevel.values()[warningZone]
                when (warningZoneLevel) {
                    Constants.WarningZoneLevel.RED -> color = ContextCompat.getColor(mContext, R.color.warning_zone_red)
                    Constants.WarningZoneLevel.YELLOW -> color = ContextCompat.getColor(mContext, R.color.warning_zone_yellow)
                    Constants.WarningZoneLevel.GREY -> color = ContextCompat.getColor(mContext, R.color.warning_zone_grey)
                }
                return color
            }

    /**
     * Builds the series from recognitions, not from its parameter. Each entry becomes a point: x
     * is the date key in milliseconds and y is the score.
     */
    private fun getDataSeriesForGraph(mDetailedUserInfo: DetailedUserInfo?): LineGraphSeries<DataPoint> {
        val dataPointArrayList = ArrayList<DataPoint>()

        for ((mKey, value) in recognitions)
        {
            val dataPoint = DataPoint(mKey.toDouble(), value.toDouble())
            dataPointArrayList.add(dataPoint)
        }
        val dataPoints = dataPointArrayList.toTypedArray()
        return LineGraphSeries<DataPoint>(dataPoints)
    }

    /**
     * The listener reads the field when the click happens, not when it is set, so a recycled row
     * reports its current user.
     */
    private fun setOnAppreciateClick() {
        itemView.findViewById<TextView>(R.id.appreciate).setOnClickListener{
            // Clicks that arrive before any data is bound are ignored.
            val detailedUserInfo = mDetailedUserInfo ?:return@setOnClickListener
            mDashboardAppreciateClickListener.onAppreciateClick(detailedUserInfo)
        }
    }

    /**
     * Each render stores the data and filters first, because every helper reads the fields and not
     * its arguments. The handlers are attached again on each bind.
     */
    fun render(detailedUserInfo: DetailedUserInfo, timeFilter: Int, typeFilter: Int) {
        this.mDetailedUserInfo = detailedUserInfo
        this.mTimeFilter = timeFilter
        this.mTypeFilter = typeFilter
        if (this.mDetailedUserInfo != null) {
            renderProfileDetails(this.mDetailedUserInfo!!.userInfo)
            renderGraph()
        }
        setOnAppreciateClick()
        onUserImageNameClick()
    }

    /**
     * Both views are made visible first, because a recycled row may have hidden them in the else
     * branch below.
     */
    private fun renderProfileDetails(userInfo: UserInfo?) {
        itemView.findViewById<CircleImageView>(R.id.ivSenderImage).visibility = View.VISIBLE
        itemView.findViewById<HeadingTextView>(R.id.user_name).visibility = View.VISIBLE
        val drawable = warningZoneBackgroundDrawable
        if (drawable != null) {
            itemView.findViewById<CircleImageView>(R.id.ivSenderImage).background = drawable
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.name)) {

            // With no link the name placeholder replaces a recycled row's earlier photo.
            val imageUrl = userInfo.personSmallImageUrl ?: ""
            // A builder is made only when the name is non-null. The name-based placeholder covers
            // the time before the image loads.
            val imageBuilder = userInfo.name?.let {
                CircleImageView.ImageBuilder.builder(imageUrl, it)
                    .setPlaceholder(DrawableHelper.getDrawableForName(userInfo.name))
            }
            if (imageBuilder != null) {
                itemView.findViewById<CircleImageView>(R.id.ivSenderImage).loadImage(imageBuilder)
            }


            itemView.findViewById<HeadingTextView>(R.id.user_name).text = userInfo.name

        } else {
            // INVISIBLE, not GONE, keeps the row's layout the same when no name is available.
            itemView.findViewById<CircleImageView>(R.id.ivSenderImage).visibility = View.INVISIBLE
            itemView.findViewById<HeadingTextView>(R.id.user_name).visibility = View.INVISIBLE

        }
    }

    /**
     * Navigation to a profile happens only for users marked active. Clicks on inactive or missing
     * users do nothing.
     */
    fun onUserImageNameClick() {
        itemView.findViewById<CircleImageView>(R.id.ivSenderImage).setOnClickListener {
            val userInfo = mDetailedUserInfo!!.userInfo
            if(userInfo!=null && userInfo.isActive){
                mDashboardAppreciateClickListener.onUserClicked(userInfo)
            }
        }

        itemView.findViewById<HeadingTextView>(R.id.user_name).setOnClickListener {
            val userInfo = mDetailedUserInfo!!.userInfo
            if(userInfo != null && userInfo.isActive){
                mDashboardAppreciateClickListener.onUserClicked(userInfo)
            }
        }
    }
    /**
     * The old series is cleared before the new one is added, so a recycled row doesn't draw lines
     * on top of each other. Axis bounds are set last, after the series is in place.
     */
    private fun renderGraph() {
        constructSeries()
        itemView.findViewById<GraphView>(R.id.graph).series.clear()
        itemView.findViewById<GraphView>(R.id.graph).addSeries(series!!)
        itemView.findViewById<GraphView>(R.id.graph).gridLabelRenderer.gridStyle = GridLabelRenderer.GridStyle.VERTICAL
        itemView.findViewById<GraphView>(R.id.graph).gridLabelRenderer.padding = 10
        itemView.findViewById<GraphView>(R.id.graph).gridLabelRenderer.gridColor = ContextCompat.getColor(mContext, R.color.tanner_gray_200)
        itemView.findViewById<GraphView>(R.id.graph).viewport.setDrawBorder(false)
        itemView.findViewById<GraphView>(R.id.graph).gridLabelRenderer.isHorizontalLabelsVisible = false
        itemView.findViewById<GraphView>(R.id.graph).gridLabelRenderer.isVerticalLabelsVisible = false
        setXYaxisMaxValues()

    }

    /**
     * series is assigned before its colour is set, because warningZoneColor reads series.color. On
     * a tap, the graph's screen position is refreshed before the popup is placed.
     */
    private fun constructSeries() {
        this.series = getDataSeriesForGraph(this.mDetailedUserInfo)
        series!!.color = warningZoneColor!!
        series!!.isDrawDataPoints = true
        series!!.dataPointsRadius = 10f
        series!!.setOnDataPointTapListener(object : OnDataPointTapListener {
            override fun onTap(series: Series<*>, dataPoint: DataPointInterface) {
                updateGraphPosition()
                showDataDialog(dataPoint)
            }
        })
    }

    /**
     * Stores the graph's top-left corner in screen pixels in mPoint.
     */
    private fun updateGraphPosition() {
        val location = IntArray(2)
        itemView.findViewById<GraphView>(R.id.graph).getLocationOnScreen(location)
        mPoint.set(location[0], location[1])
    }

    /**
     * Points that are missing or have a score of 0 open no popup. This also stops arrow navigation
     * when the next or previous point is missing or zero.
     */
    private fun showDataDialog(dataPoint: DataPointInterface?) {
        if (dataPoint == null || dataPoint.y == 0.0)
            return

        updateGraphPosition()
        val series = series
        mSelectedDataPoint = dataPoint
        val date = Date(dataPoint.x.toLong())
        val p = series!!.getDataPointXYCoOr(dataPoint)
        // x comes from the point's position inside the graph. y is the graph's screen top plus the
        // point's vertical offset. For example, a graph top of 400 and an offset of 120 give a
        // popup y of 520.
        mPoint.set(p.x.toInt(), (mPoint.y + p.y).toInt())

        // The first and last points hide the left and right popup arrows, because there is nothing
        // beyond them.
        val isFirstPoint = series.isStartPoint(dataPoint)
        val isLastPoint = series.isEndPoint(dataPoint)

        showPopup(isFirstPoint, isLastPoint, mContext, getEventDetails(date.time.toDouble()), itemView.findViewById(R.id.graph), mTypeFilter, mPoint)
    }

    /**
     * Collects the recognitions whose day matches a point's x. For example, a point at 00:00 on
     * some day matches a recognition received at 14:30 that day, because getDateWithoutTime
     * removes the time before the equality check.
     */
    private fun getEventDetails(valueDate: Double): ArrayList<Team.TeamRecognition> {
        val teamRecognitionArrayList = ArrayList<Team.TeamRecognition>()
        val recognitionType = Constants.RecognitionType.values()[mTypeFilter]
        when (recognitionType) {
            Constants.RecognitionType.RECEIVED -> {
                val receivedRecognitions = mDetailedUserInfo!!.receivedRecognitions
                for (recognition in receivedRecognitions!!) {
                    // Received recognitions are grouped by receivedDate; sent ones below use
                    // createdDate.
                    val dateWithoutTime = DateUtil.getDateWithoutTime(Date(recognition.receivedDate))
                    if (dateWithoutTime != null && dateWithoutTime.time.toDouble() == valueDate) {
                        teamRecognitionArrayList.add(recognition)
                    }
                }
            }
            Constants.RecognitionType.SENT -> {
                val sentRecognitions = mDetailedUserInfo!!.sentRecognitions
                for (recognition in sentRecognitions!!) {
                    val dateWithoutTime = DateUtil.getDateWithoutTime(Date(recognition.createdDate))
                    if (dateWithoutTime != null && dateWithoutTime.time.toDouble() == valueDate) {
                        teamRecognitionArrayList.add(recognition)
                    }
                }
            }
            else -> {
            }
        }
        return teamRecognitionArrayList
    }

    /**
     * X runs from a past date (30 or 7 days back, or the start of the current week) to today with
     * the time removed. Other intervals keep the previous minimum.
     */
    private fun setXYaxisMaxValues() {
        val timeInterval = Constants.TimeInterval.values()[mTimeFilter]
        when (timeInterval) {
            Constants.TimeInterval.MONTH -> itemView.findViewById<GraphView>(R.id.graph).viewport.setMinX(DateUtil.getPastDate(30).time.toDouble())
            Constants.TimeInterval.WEEK -> itemView.findViewById<GraphView>(R.id.graph).viewport.setMinX(DateUtil.getPastDate(7).time.toDouble())
            Constants.TimeInterval.CURRENT_WEEK -> itemView.findViewById<GraphView>(R.id.graph).viewport.setMinX(DateUtil.getPastDate(DateUtil.getNoOfDaysInCurrentWeek() - 1).time.toDouble())
            else -> {
            }
        }
        val maxValueDate = DateUtil.getDateWithoutTime(Date())
        if (maxValueDate != null) {
            itemView.findViewById<GraphView>(R.id.graph).viewport.setMaxX(maxValueDate.time.toDouble())
        }
        val recognitionType = Constants.RecognitionType.values()[mTypeFilter]
        // Automatic Y bounds and a zero max are set first, so a max from this row's previous data
        // is not reused when the new max points are 0.
        itemView.findViewById<GraphView>(R.id.graph).viewport.isYAxisBoundsManual = false
        itemView.findViewById<GraphView>(R.id.graph).viewport.setMaxY(0.0)
        when (recognitionType) {
            Constants.RecognitionType.RECEIVED -> if (mDetailedUserInfo!!.receivedMaxPoints != 0) {
                itemView.findViewById<GraphView>(R.id.graph).viewport.setMaxY(mDetailedUserInfo!!.receivedMaxPoints.toDouble())
            }
            Constants.RecognitionType.SENT -> if (mDetailedUserInfo!!.sentMaxPoints != 0) {

                itemView.findViewById<GraphView>(R.id.graph).viewport.setMaxY(mDetailedUserInfo!!.sentMaxPoints.toDouble())
            }
            else -> {
            }
        }

        // Y bounds become manual only when a positive max was applied; otherwise the graph scales
        // Y itself.
        itemView.findViewById<GraphView>(R.id.graph).viewport.isXAxisBoundsManual = true
        if (itemView.findViewById<GraphView>(R.id.graph).viewport.getMaxY(false) > 0)
            itemView.findViewById<GraphView>(R.id.graph).viewport.isYAxisBoundsManual = true
    }

    /**
     * Synchronized on this holder. An empty or null list shows nothing and leaves any open popup
     * as it is.
     */
    @Synchronized
    fun showPopup(isFirstPoint: Boolean, isLastPoint: Boolean, context: Activity, teamRecognitions: ArrayList<Team.TeamRecognition>?, view: View?, type: Int, point: Point) {
        var date = ""
        val sb = StringBuilder()
        if (teamRecognitions != null && teamRecognitions.size > 0) {
            val recognitionType = Constants.RecognitionType.values()[type]
            when (recognitionType) {
                // The heading date comes from the first recognition; all entries share its day
                // because of getEventDetails.
                Constants.RecognitionType.RECEIVED -> date = DateUtil.getFormattedDate(Date(teamRecognitions[0].receivedDate), context)
                Constants.RecognitionType.SENT -> date = DateUtil.getFormattedDate(Date(teamRecognitions[0].createdDate), context)
                else -> {
                }
            }


            // n++ compares before it increments, so a newline follows every line except the last.
            // For example, two entries give "A: 5 points\nB: 3 points".
            var n = 0
            for (recognition in teamRecognitions) {
                sb.append(recognition.recognitionType).append(": ").append(recognition.points).append(" points")
                if (n++ != teamRecognitions.size - 1) {
                    sb.append("\n")
                }
            }

            // Only one popup per row is kept: the earlier one is closed before the new one is
            // built.
            if (mSimpleTooltip != null) {
                if (mSimpleTooltip!!.isShowing) {
                    mSimpleTooltip!!.dismiss()
                }
            }
            val builder = SimpleTooltip.Builder(context)
                .xCoor(point.x)
                .yCoor(point.y)
                .anchorView(view)
                .contentView(getPopupCustomView(date, isFirstPoint, isLastPoint, context), R.id.popup_custom_view)
                .text(sb.toString())
                .showArrow(false)
                .arrowDirection(4)
                .overlayMatchParent(false)
                .gravity(Gravity.CENTER)
                .animated(false)
                .transparentOverlay(true)
            mSimpleTooltip = builder.build()
            mSimpleTooltip!!.show()
        }
    }

    /**
     * The popup view is inflated without a parent; the tooltip attaches it. It holds the date,
     * scrollable text, arrows for the previous and next point, and a down arrow tinted with
     * popupBackgroundColor.
     */
    private fun getPopupCustomView(eventDate: String, isFirstPoint: Boolean, isLastPoint: Boolean, context: Context): View {
        val myView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.graph_popup, null)
        myView.findViewById<TextView>(R.id.event_date).text = eventDate
        myView.findViewById<TextView>(R.id.text1).movementMethod = ScrollingMovementMethod.getInstance()
        myView.findViewById<TextView>(R.id.text1).isScrollbarFadingEnabled = false
        myView.findViewById<LinearLayout>(R.id.popup_left_arrow).visibility = if (isFirstPoint) View.GONE else View.VISIBLE
        myView.findViewById<LinearLayout>(R.id.popup_right_arrow).visibility = if (isLastPoint) View.GONE else View.VISIBLE

        val clickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.popup_left_arrow -> moveToPreviousPoint()
                R.id.popup_right_arrow -> moveToNextPoint()
            }
        }
        // Returning false leaves the touch unconsumed, so the click listeners above still fire.
        val touchListener = View.OnTouchListener { _, _ -> false }
        myView.findViewById<LinearLayout>(R.id.popup_left_arrow).setOnTouchListener(touchListener)
        myView.findViewById<LinearLayout>(R.id.popup_right_arrow).setOnTouchListener(touchListener)
        myView.findViewById<LinearLayout>(R.id.popup_left_arrow).setOnClickListener(clickListener)
        myView.findViewById<LinearLayout>(R.id.popup_right_arrow).setOnClickListener(clickListener)

        val colorStateList = ColorStateList.valueOf(popupBackgroundColor!!)
        myView.findViewById<LinearLayout>(R.id.popup_layout).backgroundTintList = colorStateList
        myView.findViewById<LinearLayout>(R.id.popup_right_arrow).backgroundTintList = colorStateList
        myView.findViewById<LinearLayout>(R.id.popup_left_arrow).backgroundTintList = colorStateList
        myView.findViewById<ImageView>(R.id.down_arrow).setColorFilter(popupBackgroundColor!!, PorterDuff.Mode.SRC_IN)

        // Shift the down arrow so it keeps pointing at the data point when the popup is near a graph edge
        myView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The layout listener is removed before the margins change, so the margin update does
            // not immediately call this handler again.
            override fun onGlobalLayout() {
                myView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // width is the graph's width. The rule assumes the data point's x is measured
                // across that width.
                val width = itemView.findViewById<GraphView>(R.id.graph).width
                val dataPointX = mPoint.x
                val popupHalf = myView.width / 2
                // For example, a graph 1000 wide and a popup 400 wide give popupHalf 200 and a
                // limit of 800.
                val dataPointLeftLimit = width - popupHalf
                val dataPointRightLimit = width - dataPointX

                if (dataPointRightLimit < popupHalf || dataPointRightLimit > dataPointLeftLimit) {
                    if (dataPointRightLimit > dataPointLeftLimit) {

                        // With the point at x 50, dataPointRightLimit is 950 and mDelta is 150. At
                        // a density of 2 the right margin is |150 − 20| = 130.
                        val mDelta = dataPointRightLimit - dataPointLeftLimit
                        val downArrowParam = myView.findViewById<ImageView>(R.id.down_arrow).layoutParams as ViewGroup.MarginLayoutParams
                        if (mDelta > 10) {
                            downArrowParam.setMargins(0, 0, Math.abs(mDelta - (10 * Resources.getSystem().displayMetrics.density).toInt()), 0)
                        } else {
                            downArrowParam.setMargins(0, 0, (Math.abs(mDelta - 10) * Resources.getSystem().displayMetrics.density).toInt(), 0)
                        }

                    } else if (dataPointRightLimit < popupHalf) {

                        // With the point at x 900, dataPointRightLimit is 100 and mDelta is 100.
                        // At a density of 2 the left margin is |100 − 20| = 80.
                        val mDelta = popupHalf - dataPointRightLimit

                        val downArrowParam = myView.findViewById<ImageView>(R.id.down_arrow).layoutParams as ViewGroup.MarginLayoutParams
                        if (mDelta > 10) {
                            downArrowParam.setMargins(Math.abs(mDelta - (10 * Resources.getSystem().displayMetrics.density).toInt()), 0, 0, 0)
                        } else {
                            downArrowParam.setMargins((Math.abs(mDelta - 10) * Resources.getSystem().displayMetrics.density).toInt(), 0, 0, 0)
                        }
                    }
                }
                myView.viewTreeObserver.addOnGlobalLayoutListener(this)
            }
        })

        return myView
    }

    /**
     * Steps from the selected point to the next one. A missing or zero-valued neighbour leaves the
     * current popup and selection as they are.
     */
    private fun moveToNextPoint() {
        showDataDialog(series!!.getNextDataPoint(mSelectedDataPoint))
    }

    /**
     * Same as moveToNextPoint, but towards the previous point.
     */
    private fun moveToPreviousPoint() {
        showDataDialog(series!!.getPreviousDataPoint(mSelectedDataPoint))
    }

    /**
     * Closes the popup if it is showing. The reference is kept; the next showPopup replaces it.
     */
    fun dismissToolTip() {
        if (mSimpleTooltip != null) {
            if (mSimpleTooltip!!.isShowing) {
                mSimpleTooltip!!.dismiss()
            }
        }
    }
}
