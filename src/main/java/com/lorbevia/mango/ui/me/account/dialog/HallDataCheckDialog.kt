/*
 * Dialog that lets the user pick a start date, an end date and a hall id, then lists the matching
 * income and duration records. onCreate gets the activity-scoped UserViewModel, builds the adapter
 * and reads the optional search item from arguments. onCreateView then inflates the layout and
 * wires the list, header and click handlers. onViewCreated sizes the window, fills in the search
 * item's fields and runs the first query before the one-time guide is considered. Each query reads
 * the two date labels and the search box, then switches between the list, the empty view and the
 * error view.
 */
package com.lorbevia.mango.ui.me.account.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.IncomeAndTimeItem
import com.lorbevia.mango.data.repository.NewFunctionRepo
import com.lorbevia.mango.databinding.DialogHallDataCheckBinding
import com.lorbevia.mango.databinding.ViewstubHallDataCheckGuideBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.login.dialog.DatePickerDialog
import com.lorbevia.mango.ui.me.account.adapter.HallDataAdapter
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.KeyboardUtils
import com.lorbevia.mango.util.TimeUtils
import com.lorbevia.mango.vm.UserViewModel
import java.util.Calendar

class HallDataCheckDialog : BaseDialog() {

    lateinit var binding: DialogHallDataCheckBinding
    lateinit var viewModel: UserViewModel
    lateinit var adapter: HallDataAdapter

    /**
     * These hold only picker selections and are used just to preset the next picker; queryData
     * reads the labels instead.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    /**
     * Set from the "search_data" argument; when it is present, onViewCreated fills in the fields
     * and queries straight away.
     */
    private var searchData: IncomeAndTimeItem? = null

    companion object {
        fun newInstance(data: IncomeAndTimeItem): HallDataCheckDialog {
            val args = Bundle()
            // This key must match the one initData reads back with getParcelable.
            args.putParcelable("search_data", data)
            val fragment = HallDataCheckDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, because a DialogFragment applies it when it creates its
        // dialog.
        setStyle(
            STYLE_NO_TITLE,
            R.style.dialog_full
        )
        // initData runs before onCreateView, so adapter and viewModel are assigned before
        // initViews touches these lateinit fields.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the window size is set separately in onViewCreated.
        binding = DialogHallDataCheckBinding.inflate(inflater, null, false)

        initViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val win = dialog?.window
        win?.let {
            // The window fills the screen width, is 680dp tall and sits at the bottom.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(680))
            it.setGravity(Gravity.BOTTOM)
        }

        // thirdText holds the start date and secondText the end date: a value "A\nB" gives start A
        // and end B, and a single date fills both.
        searchData?.let { data ->
            data.date?.let { date ->
                // A date range is passed as "start\nend"
                if (date.contains("\n")) {
                    val dates = date.split("\n")
                    binding.thirdText.text = dates[0]
                    binding.secondText.text = dates[1]
                } else {
                    binding.thirdText.text = date
                    binding.secondText.text = date
                }
            }
            // The hall id goes into the search box because queryData parses it back from there.
            binding.searchEdit.setText("${data.hallId}")
            queryData()
        }
        initGuide()
    }

    private fun showEndDatePicker() {
        val datePickerDialog = DatePickerDialog.newInstance()
        if (endDate != null) {
            // The stored date must split on "-" into three numeric parts; the month becomes
            // zero-based to match Calendar.MONTH.
            val dateStrs = endDate!!.trim().split("-")
            datePickerDialog.setYear(dateStrs[0].toInt())
            datePickerDialog.setMonth(dateStrs[1].toInt() - 1)
            datePickerDialog.setDay(dateStrs[2].toInt())
        } else {
            val calendar: Calendar = Calendar.getInstance()
            datePickerDialog.setYear(calendar.get(Calendar.YEAR))
            datePickerDialog.setMonth(calendar.get(Calendar.MONTH))
            datePickerDialog.setDay(calendar.get(Calendar.DAY_OF_MONTH))
        }
        datePickerDialog.setOnDateChangedListener { _, year, month, dayOfMonth ->
            val date = "$year-${month + 1}-$dayOfMonth"
            val newDate = TimeUtils.normalizeDate(date)
            // The label is what queryData sends; endDate only seeds the next picker.
            binding.secondText.text = newDate

            endDate = newDate

        }
        datePickerDialog.show(childFragmentManager, "EndDatePickerDialog")
    }

    private fun showStartDatePicker() {
        val datePickerDialog = DatePickerDialog.newInstance()
        if (startDate != null) {
            val dateStrs = startDate!!.trim().split("-")
            datePickerDialog.setYear(dateStrs[0].toInt())
            datePickerDialog.setMonth(dateStrs[1].toInt() - 1)
            datePickerDialog.setDay(dateStrs[2].toInt())
        } else {
            val calendar: Calendar = Calendar.getInstance()
            datePickerDialog.setYear(calendar.get(Calendar.YEAR))
            datePickerDialog.setMonth(calendar.get(Calendar.MONTH))
            datePickerDialog.setDay(calendar.get(Calendar.DAY_OF_MONTH))
        }
        datePickerDialog.setOnDateChangedListener { _, year, month, dayOfMonth ->
            val date = "$year-${month + 1}-$dayOfMonth"
            val newDate = TimeUtils.normalizeDate(date)
            // Updating thirdText changes the start date of the next query; startDate only presets
            // this picker next time.
            binding.thirdText.text = newDate
            startDate = newDate
        }
        datePickerDialog.show(childFragmentManager, "StartDatePickerDialog")
    }

    private fun queryData() {
        val startDate = binding.thirdText.text?.toString()
        val endDate = binding.secondText.text?.toString()
        // Empty or non-numeric input sends a hall id of 0.
        val hallId = binding.searchEdit.text?.toString()?.toLongOrNull() ?: 0L
        // Each call observes a new result with this dialog as lifecycle owner, so the first query
        // and each search tap both register an observer.
        viewModel.fetchLiveIncomeAndTimeDetail(startDate, endDate, hallId)
            .observe(this) { result ->
                if (result.isSuccess()) {
                    val data = result.data
                    // Exactly one of the empty, list or error views is shown, and the adapter is
                    // cleared in both non-list states so old rows don't linger.
                    if (data.isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.netErrorView.visibility = View.GONE
                        binding.listView.visibility = View.GONE
                        adapter.setNewData(null)
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.netErrorView.visibility = View.GONE
                        binding.listView.visibility = View.VISIBLE
                        adapter.setNewData(result.data)
                    }
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.netErrorView.visibility = View.VISIBLE
                    binding.listView.visibility = View.GONE
                    adapter.setNewData(null)
                }
            }
    }

    private fun initGuide() {
        // The guide appears only while this flag is true; tapping its text sets the flag to false,
        // so the guide is skipped on later openings.
        if (NewFunctionRepo().getHallDataCheckNew()) {
            val stub =
                ViewstubHallDataCheckGuideBinding.bind(binding.guideVs.inflate())
            stub.guideText.setOnClickListener {
                NewFunctionRepo().setHallDataCheckNew(false)
                binding.guideVs.visibility = View.GONE
            }
        }
    }

    private fun initData() {
        // The view model is scoped to the activity, so it is shared with the activity's other
        // screens instead of belonging to this dialog.
        viewModel = ViewModelProvider(requireActivity()).get(UserViewModel::class.java)
        adapter = HallDataAdapter()
        arguments?.let {
            searchData = it.getParcelable("search_data")
        }
    }

    private fun initViews() {
        binding.emptyView.setRefreshVisible(false)
        binding.netErrorView.setRefreshVisible(false)
        binding.listView.layoutManager = LinearLayoutManager(context)
        // bindToRecyclerView attaches the adapter, and the header added next takes position 0
        // ahead of the data rows.
        adapter.bindToRecyclerView(binding.listView)
        val header = LayoutInflater.from(context).inflate(R.layout.item_hall_data_header, null)
        adapter.addHeaderView(header)
        binding.thirdText.setOnClickListener {
            showStartDatePicker()
        }
        binding.secondText.setOnClickListener {
            showEndDatePicker()
        }
        // firstText works as the search button: it hides the keyboard over searchEdit and then
        // queries.
        binding.firstText.setOnClickListener {
            KeyboardUtils.hide(context, binding.searchEdit)
            queryData()
        }

    }

}
