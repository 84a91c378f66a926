/*
 * Lists award amounts grouped by program and records the user's pick in the shared nomination
 * state. onViewCreated builds the adapter's rows from state.eProductProgramInfoMap and
 * state.programs, and marks the row that matches the current program and award level. A click
 * writes the chosen level and program back into state, sets an activity result that tells whether
 * the program changed, and finishes. When the program changes while an e-product is selected, the
 * cached e-product list for the new program is checked first, and a confirm dialog is shown if
 * that product is not offered there.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.PointOption
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.ui.adapters.PointOptionsAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import io.paperdb.Paper
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AddPointsFragment : BaseNominationFragment(), PointOptionsAdapter.OnOptionClickListener {

  @Inject lateinit var pointOptionsAdapter: PointOptionsAdapter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Injection has to happen here, before onViewCreated, which uses pointOptionsAdapter.
    DependencyInjection.inject(this)
    return inflater.inflate(VIEW_LAYOUT, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    hideProgressIndicator()

    setupAdapter()
    setupRecyclerView()

    requireView().findViewById<SubHeadingTextView>(R.id.tvAwardTypePrompt).text = getString(R.string.select_points_amount)
  }

  private fun setupAdapter() {
    pointOptionsAdapter.onOptionClickListener = this

    // With no info map in state, the adapter is given no options.
    state.eProductProgramInfoMap?.let {
      val pointOptions = getPointOptions(it)
      pointOptionsAdapter.setOptions(pointOptions)
    }
  }

  override fun onResponseOptionClick(responseOption: PointOption) {
    // Program ids are compared ignoring case; when either program is null, the click counts as no
    // program change.
    if (!isFinishing(activity)) {
      val state = super.state
      if (state.program != null && responseOption.program != null) {
        if (!responseOption.program?.id.equals(state.program?.id, true)) {
          // Reads the e-product list cached under the new program's id in the "eproducts" Paper
          // book; it is null when nothing was stored under that id.
          val programProduct = Paper.book("eproducts").read<GetEItemsResponse>(responseOption.program?.id!!)

          // The dialog path returns at once; the state update and finish happen only if the user
          // confirms, after the selected e-product is cleared.
          if (state.eProduct != null && !isProductContainsNewProgram(programProduct)) {
            activity?.let {
              DialogUtils.showSimpleMessageDialogWithOkCancelButtons(
                  it,
                  resources.getString(R.string.will_remove_selected_image),
                  resources.getString(R.string.will_remove_selected_image_message, responseOption.program?.text),
                  DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    state.eProduct = null
                    setAwardLevelAndProgram(responseOption, state, true)
                  })
            }
            return
          }
          setAwardLevelAndProgram(responseOption, state, true)
          return
        }
      }
      setAwardLevelAndProgram(responseOption, state, false)
    }
  }

  /**
   * Each map key yields one program-only row followed by one row per award level option, so a key
   * with two options gives three rows. Row order follows the HashMap's key iteration. A row is
   * selected only when its key matches state.program and its option id matches state.awardLevel,
   * both ignoring case.
   */
  private fun getPointOptions(eProductProgramInfoMap: HashMap<String, EProductProgramInfoResponse>): MutableList<PointOption> {
    val awardLevel = state.awardLevel
    val program = state.program

    val pointOptions: MutableList<PointOption> = mutableListOf()

    for (key in eProductProgramInfoMap.keys) {
      val eProductProgramInfo = eProductProgramInfoMap[key]

      eProductProgramInfo?.let {
        // This row has no option, so clicking it changes only the program and keeps the current
        // award level.
        pointOptions.add(getPointOption(key))
        it.eProductProgInfo?.input?.awardLevelId?.options?.let { options ->
          for (i in 0 until options.size) {
            val pointOption = getPointOption(key)
            val option = options[i]
            program?.let { program ->
              if (key.equals(program.id, true) && awardLevel != null && option != null &&
                  awardLevel.id.equals(option.id, true)) {

                pointOption.isSelected = true
              }
            }
            pointOption.option = option
            pointOptions.add(pointOption)
          }
        }
      }
    }

    return pointOptions
  }

  /**
   * The program stays null when no entry in state.programs has the key as its id.
   */
  private fun getPointOption(key: String) : PointOption {
    val pointOption = PointOption()
    val program = getProgram(key)
    if (program != null) {
      pointOption.program = program
    }
    return pointOption
  }

  private fun getProgram(key: String): ResponseOption? {
    state.programs?.let {
      for (i in 0 until it.size) {
        if (it[i]?.id != null && it[i]?.id.equals(key, true)) {
          return it[i]
        }
      }
    }
    return null
  }

  override fun doOnSubscribe(disposable: Disposable) {
  }

  private fun setupRecyclerView() {
    requireView().findViewById<RecyclerView>(R.id.rvAwardType).layoutManager = LinearLayoutManager(activity)
    requireView().findViewById<RecyclerView>(R.id.rvAwardType).addItemDecoration(
        DividerItemDecoration(activity!!, R.drawable.divider))
    requireView().findViewById<RecyclerView>(R.id.rvAwardType).adapter = pointOptionsAdapter
  }

  /**
   * On a match by e-product name, ignoring case, this also replaces state.eProduct with the new
   * program's matching entry, so the selection points at that program's item. A null response,
   * null options or no match gives false.
   */
  private fun isProductContainsNewProgram(programProduct: GetEItemsResponse?): Boolean {
    if (programProduct == null) {
      return false
    }

    programProduct?.selectEProduct?.input?.eProductId?.options?.let { options ->
      for (option in options) {
        if (option.eproductName?.equals(state.eProduct?.eproductName, true) == true) {
          state.eProduct = option
          return true
        }
      }
    }
    return false
  }

  private fun setAwardLevelAndProgram(responseOption: PointOption, state: State, programChanged: Boolean) {
    // A null option or program leaves the existing state value untouched.
    responseOption.option?.let {
      state.awardLevel = it
    }
    responseOption.program?.let {
      state.program = it
    }

    // The caller tells a program switch from a plain selection by RESULT_PROGRAM_CHANGED versus
    // RESULT_OK.
    if (programChanged) {
      // result code signalling that the program changed
      setResult(ActivityUtil.ActivityRequests.RESULT_PROGRAM_CHANGED)
    }
    else {
      setResult(RESULT_OK)
    }
    finish()
  }

  companion object {
    val TAG: String = AddPointsFragment::class.java.simpleName

    private val VIEW_LAYOUT = R.layout.fragment_award_type
  }
}
