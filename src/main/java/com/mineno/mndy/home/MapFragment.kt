/*
 * Drives a map screen: a MapView run through MapTool, a text field that feeds a tips lookup into a
 * suggestion list, a two-point distance mode, and buttons for searching, switching map type,
 * asking for location permission and showing coordinates. Results from both tips tools land in the
 * shared tipList through setAdapterDataSetChanged, and picking one moves the camera and closes the
 * list. Location starts only after requestLocationPermission reports a grant. onResume triggers
 * that request when both location permissions are already held, and otherwise shows the tvDinWei
 * prompt.
 */
package com.mineno.mndy.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.maps.model.Marker
import com.mineno.mndy.R
import com.mineno.mndy.adapter.TipsAdapter
import com.mineno.mndy.data.TipsData
import com.mineno.mndy.databinding.FragmentMapBinding
import com.mineno.mndy.util.map.DataCallCustom
import com.mineno.mndy.util.map.DistanceSearchTool
import com.mineno.mndy.util.map.InputTipsQueryTool
import com.mineno.mndy.util.map.InputTipsTool
import com.mineno.mndy.util.map.ItemDataOnClickCustom
import com.mineno.mndy.util.map.MapTool
import com.mineno.mndy.util.map.MyItemDecoration
import com.mineno.mndy.util.map.MyTextWatcher
import com.mineno.mndy.util.map.PermissionsTool
import com.mineno.mndy.util.map.showToast
import com.mineno.ui.vb.VbBaseFragment

class MapFragment : VbBaseFragment<FragmentMapBinding>() {

    /**
     * Set only by the permission callback. It is a fragment field, so it outlives the view, and a
     * later initData for a new view starts location at once when it is true.
     */
    private var isLocationGranted = false
    private var marker: Marker? = null
    /**
     * Assigned in initData and bound to the current view's map.
     */
    private lateinit var distanceSearchTool: DistanceSearchTool
    /**
     * Backing list for the suggestion adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter built in initData and the notify calls all work on this one list.
     */
    private val tipList: MutableList<TipsData> = ArrayList()

    /**
     * Runs the keyword search from the search button. It is lazy, so it is built on first use, and
     * its results replace the suggestion list just as typed tips do.
     */
    private val inputTipsQueryTool by lazy {
        InputTipsQueryTool(requireActivity(), DataCallCustom { it: List<TipsData> ->
            //更新 搜索建议
            setAdapterDataSetChanged(it)
        })
    }

    /**
     * Looks up tips for the typed text and feeds them into the same suggestion list.
     */
    private val inputTipsTool by lazy {
        InputTipsTool(requireActivity(), DataCallCustom { it: List<TipsData> ->
            //更新 搜索建议
            setAdapterDataSetChanged(it)
        })
    }

    /**
     * Needs the view binding, so it is created in initData, after initView, once for each view.
     */
    private lateinit var mapTool: MapTool

    private val permissionsTool by lazy {
        PermissionsTool()
    }

    /**
     * Builds a new fragment; the receiver plays no part.
     */
    fun newInstance(): MapFragment {
        return MapFragment()
    }

    /**
     * Forwards the state to the MapView so the map can get it back through the onCreate call in
     * initView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bind.map.onSaveInstanceState(outState)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        bind.map.onCreate(savedInstanceState)
    }

    override fun initData() {

        // A new MapTool for each view. It observes the view lifecycle, so it is tied to this view
        // only.
        mapTool = MapTool(bind.map)
        //生命周期管理中注册
        viewLifecycleOwner.lifecycle.addObserver(mapTool)
        if (isLocationGranted) {
            mapTool.startLocation()
        }
        // These observe the fragment lifecycle, not the view's. When initData runs again for a new
        // view, LifecycleRegistry ignores an observer it already holds.
        lifecycle.addObserver(inputTipsTool)
        lifecycle.addObserver(inputTipsQueryTool)

        //实例化类
        distanceSearchTool = DistanceSearchTool(requireActivity(), bind.map.map)

        //搜索建议列表
        bind.rvInputList.run {
            adapter = TipsAdapter(tipList, ItemDataOnClickCustom { _, _, data ->
                //切换位置
                var latitude = data.latitude
                var longitude = data.longitude
                mapTool.moveCamera(latitude, longitude)
                //隐藏输入法
                offInputMethodManager()
                // setText fires the text watcher, which makes the list visible and queries again,
                // so the list must be hidden after this line.
                bind.edInputCity.setText(data.name)//搜索建议赋值
                bind.rvInputList.visibility = View.GONE
            })
            layoutManager = GridLayoutManager(context, 1)
            addItemDecoration(MyItemDecoration(0, 20, 0, 20))

        }

        //搜索建议
        bind.edInputCity.addTextChangedListener(MyTextWatcher { text, _, _, _ ->
            if (!TextUtils.isEmpty(text)) {
                // A cleared field hides the list but keeps its old items until new tips arrive or
                // a search or pick empties it.
                if (bind.rvInputList.visibility == View.GONE) {
                    bind.rvInputList.visibility = View.VISIBLE
                }
                //查询搜索建议
                inputTipsTool.setText(text.toString())
            } else {
                bind.rvInputList.visibility = View.GONE
            }
        })

        //开始测距,再次点击，关闭测距
        bind.tvDistance.setOnClickListener {
            // setOpenDistance flips the mode and returns the new state. Turning the mode off also
            // clears the tool's data.
            if (distanceSearchTool.setOpenDistance()) { //true:开启
                showToast("请在地图上绘点击两点，我们将会计算距离")
                setDrawableTop(bind.tvDistance, R.mipmap.map_icon_measure_sel)
                bind.tvDistance.setTextColor(Color.parseColor("#333333"))
            } else { //false:关闭
                //清空
                distanceSearchTool.clearData()
                setDrawableTop(bind.tvDistance, R.mipmap.map_icon_measure)
                bind.tvDistance.setTextColor(Color.parseColor("#666666"))
            }
        }

        //定位修复
        bind.tvLocation.setOnClickListener {
            PermissionsTool.init()
            requestLocationPermission()
        }

        //地图合规
        bind.tvMapCode.text = String.format(
            requireActivity().resources.getString(R.string.map_version_info),
            bind.map.map.mapContentApprovalNumber.toString()
        )

        //系统授权
        bind.tvDinWei.setOnClickListener {
            PermissionsTool.init()
            requestLocationPermission()
        }

        //地图类型
        mapTool.setMapType()
    }

    override fun initListener(view: View) {

        //切换地图状态
        bind.tvReal.setOnClickListener {
            //切换模式
            if (MapTool.isSatellite) {
                // The icon follows isSatellite as read before setMapType runs: true gives the
                // plain icon and grey text, false gives the selected icon and darker text.
                setDrawableTop(bind.tvReal, R.mipmap.map_icon_switch)
                bind.tvReal.setTextColor(Color.parseColor("#666666"))
            } else {
                setDrawableTop(bind.tvReal, R.mipmap.map_icon_switch_sel)
                bind.tvReal.setTextColor(Color.parseColor("#222222"))
            }
            mapTool.setMapType()
        }

        //查询
        bind.tvSearchOk.setOnClickListener {
            var keyword = bind.edInputCity.text.toString()
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入查询内容")
            } else {
                offInputMethodManager()
                // With no location yet, the city argument falls back to an empty string.
                inputTipsQueryTool.setQueryText(keyword, mapTool.mapLocation?.city ?: "")
            }
        }

        //经纬度
        bind.tvGraticule.setOnClickListener {
            val mapLocation = mapTool.mapLocation
            if (mapLocation != null) {
                // Any null mapLocation, whatever its cause, shows the refusal message.
                showToast("纬度：${mapLocation?.latitude} \n经度:${mapLocation?.longitude}")
            } else {
                showToast("您拒绝了我们的权限申请，我们无法为您服务哦")
            }
        }

    }

    fun setDrawableTop(textView: TextView, drawableResId: Int) {
        // getDrawable can return null, and then the top drawable is cleared. setCompoundDrawables
        // needs bounds, so they are set to the intrinsic size.
        val drawable: Drawable? = ContextCompat.getDrawable(textView.context, drawableResId)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        textView.setCompoundDrawables(null, drawable, null, null)
    }

    override fun onResume() {
        super.onResume()

        // Each check gives 1 or 0, and the sum is 2 only when both are granted. For example,
        // coarse alone sums to 1 and shows the tvDinWei prompt instead of requesting.
        val coarseGranted = if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) 1 else 0
        val fineGranted = if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) 1 else 0

        if (coarseGranted + fineGranted == 2) {
            requestLocationPermission()
        } else {
            bind.tvDinWei.visibility = View.VISIBLE
        }

    }

    /**
     * Requests only while isLocationGranted is false, so once granted, later taps and resumes never restart
     * location.
     */
    private fun requestLocationPermission() {
        if (!isLocationGranted) {
            permissionsTool.requestLocation(
                requireContext(),
                "我们将要获取您的定位权限,显示您所在的位置区域。"
            ) {
                // On a grant, location starts and the prompt hides. On a denial, only the prompt
                // is shown.
                if (it) {
                    mapTool.startLocation()
                }
                if (it) {
                    bind.tvDinWei.visibility = View.GONE
                } else {
                    bind.tvDinWei.visibility = View.VISIBLE
                }
                // A denial leaves isLocationGranted false, so the next tap or resume asks again.
                isLocationGranted = it
            }
        }
    }

    private fun offInputMethodManager() {
        //隐藏输入法
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard for the whole window, then empties the suggestions so a stale list
        // does not remain.
        imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
        tipList.clear()
        bind.rvInputList.adapter?.notifyDataSetChanged()
    }

    /**
     * Called from both tips tools' callbacks. It replaces the contents wholesale and notifies the
     * adapter with a full refresh.
     */
    internal fun setAdapterDataSetChanged(tipsList: List<TipsData>) {
        tipList.clear()
        tipList.addAll(tipsList)
        bind.rvInputList.adapter?.notifyDataSetChanged()
    }
}
