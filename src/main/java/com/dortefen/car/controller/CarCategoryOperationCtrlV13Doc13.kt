/*
 * Shows a row of three operation images and logs their impressions and clicks. onCreateView
 * inflates the layout and caches the three image views. It must run before attachBean or bindData,
 * because binding writes into those views. attachBean casts the bean and hands its list to
 * setRcView, which shows the row only when there are exactly three items. bindImageView then loads
 * each image, sizes its height from the screen width and a width-to-height ratio, and sets its
 * click handler. All logging goes through sendLog, which drops null parameters before writing.
 */
package com.dortefen.car.controller

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dortefen.car.R
import com.dortefen.car.constant.CarLogConstants
import com.dortefen.car.controller.listener.CategoryItemClickListener
import com.dortefen.car.model.category.CarCategoryOperationV13Dot13
import com.dortefen.car.utils.DisplayUtils
import com.dortefen.tradeline.detail.bean.DBaseCtrlBean
import com.dortefen.tradeline.model.JumpDetailBean
import com.dortefen.wbdaojia.lib.view.LottieFrescoView
import com.dortefen.wbrouter.core.WBRouter

class CarCategoryOperationCtrlV13Doc13(val pageType: String) : CarBaseCtrl() {

    lateinit var rootItemView: View
    lateinit var imgOne: LottieFrescoView
    lateinit var imgTwo: LottieFrescoView
    lateinit var imgThre: LottieFrescoView

    private var contentLayout: LinearLayout? = null

    var clickListener: CategoryItemClickListener? = null

    override fun onCreateView(context: Context, viewGroup: ViewGroup, jumpDetailBean: JumpDetailBean?, hashMap: java.util.HashMap<*, *>?): View {
        mContext = context

        rootItemView = LayoutInflater.from(context).inflate(R.layout.car_controller_category_operation_v13doc13, viewGroup, false)

        imgOne = rootItemView.findViewById(R.id.imgOne)
        imgTwo = rootItemView.findViewById(R.id.imgTwo)
        imgThre = rootItemView.findViewById(R.id.imgThre)

        return rootItemView
    }

    fun bindData(bean: CarCategoryOperationV13Dot13?){
        setRcView(bean?.list)
    }

    override fun attachBean(bean: DBaseCtrlBean?) {
        // A bean of any other type casts to null, so setRcView receives null and hides the row.
        bindData(bean as? CarCategoryOperationV13Dot13)
    }

    private fun setRcView(beans: List<CarCategoryOperationV13Dot13.InnerCarCategoryOperationBean>?) {
        // Null, empty, or any count other than three hides the whole row. Otherwise the items map
        // to the three views by index.
        if(beans.isNullOrEmpty() || beans.size != 3){
            rootView.visibility = View.GONE
            return
        }

        rootView.visibility = View.VISIBLE
        bindImageView(imgOne, beans[0])
        bindImageView(imgTwo, beans[1])
        bindImageView(imgThre, beans[2])
    }

    /**
     * 绑定单图
     * @param data 数据
     */
    private fun bindImageView(
        imageView: LottieFrescoView,
        data: CarCategoryOperationV13Dot13.InnerCarCategoryOperationBean?
    ) {
        // An item with no image URL hides only its own view and leaves the other two in place.
        if (data?.bg_img.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }

        imageView.visibility = View.VISIBLE
        imageView.setImageURL(data!!.bg_img)

        var imgRatio = data.bg_img_w_h_ratio ?: 1.304

        // Zero, negative and NaN ratios all make this comparison false, so each of them falls back
        // to 1.304.
        if (!(imgRatio > 0.0)) {
            imgRatio = 1.304
        }

        //计算item图片宽度 
        val itemWidth = (DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 54f)) / 3f

        //按图片宽高比计算相应的图片高度
        val height = itemWidth / imgRatio

         // The height is itemWidth divided by the ratio. For example, a 1080 px screen at density
         // 3 loses 162 px to the 54dp margin, so itemWidth is (1080 − 162) / 3 = 306. With ratio
         // 1.304 the height is 306 / 1.304 ≈ 234.7, which truncates to 234.
         imageView.layoutParams.height = height.toInt()

        imageView.setOnClickListener { view ->
            sendLog(data.clicklog, data.logParams)

            // A non-empty action takes precedence over data. The click log is sent before either
            // one runs, and a click with neither only logs.
            if (!data.action.isNullOrEmpty()) {
                //直接路由跳转
                WBRouter.navigation(view.context, data.action ?: "")
            } else if (data.data != null) {
                clickListener?.newCategoryItemClick(data.clicklog, null, data.data)
            }
        }
        // The show log fires on every bind of this item, so rebinding logs the impression again.
        sendLog(data.showlog, data.logParams)
    }

    companion object{
        const val YUN_YING_TYPE = "yun_ying_type"
    }

    private fun sendLog(actionType: String?, param: Map<String, Any?>?) {
        // If any of these is missing, nothing is written and no error is raised.
        if (TextUtils.isEmpty(actionType) || TextUtils.isEmpty(pageType) || mContext == null) {
            return
        }
        val params = HashMap<String, Any?>()
        // Only non-null values are copied, so keys with null values never reach the log.
        param?.apply {
            entries.forEach {
                if (it.value != null) {
                    params[it.key] = it.value
                }

            }
        }
        val logPair = CarLogConstants.operationLogPair
        // The emptiness check above guarantees that actionType is non-null here.
        logPair.setActionType(actionType!!)
        writeActionLog(logPair, params)
    }
}
