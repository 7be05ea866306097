/*
 * Controller for the vehicle-description block of a detail page. It renders HTML content in an
 * expandable text view and shows an optional list of clue items. onCreateView inflates the layout
 * and caches its views, attachBean stores the bean, and onBindView reads the page attributes and
 * log params before filling text and clues. A clue click goes through handleAction, which tries a
 * router jump, then a phone call parsed from JSON, and otherwise opens a dialog that requires
 * login. When the user is not logged in, the action is saved in goLogin and jumpAction, and
 * onResume opens the dialog after login.
 */
package com.dortefen.car.controller

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.car.R
import com.dortefen.car.adapter.CarDetailDescriptionUpdateV1332ItemAdapter
import com.dortefen.car.constant.CarLogCodes
import com.dortefen.car.constant.CarLogPair
import com.dortefen.car.ext.CarExtUtils
import com.dortefen.car.model.detail.CarVehicleConditionClueItem
import com.dortefen.car.model.detail.CarVehicleConditionDescriptionBean
import com.dortefen.car.utils.CallPhoneManager
import com.dortefen.car.utils.CarErrorLogger
import com.dortefen.car.utils.CarHtmlUtils
import com.dortefen.car.utils.CarInfoUtils
import com.dortefen.car.utils.CarLogParamsUtils
import com.dortefen.car.utils.CarLogSender
import com.dortefen.car.utils.CarPhoneLoginUtils
import com.dortefen.car.utils.CarUrlUtils
import com.dortefen.car.view.CarExpandableTextView
import com.dortefen.tradeline.detail.bean.DBaseCtrlBean
import com.dortefen.tradeline.detail.controller.DCtrl
import com.dortefen.tradeline.detail.controller.ViewHolder
import com.dortefen.tradeline.model.JumpDetailBean
import com.dortefen.walle.ext.login.LoginHelper
import com.dortefen.wbdaojia.lib.view.LottieFrescoView
import com.dortefen.wbrouter.core.WBRouter
import org.json.JSONObject

class DCarDescriptionUpdateV1332Ctrl : DCtrl<CarVehicleConditionDescriptionBean>() {

    private var context: Context? = null
    private var bean: CarVehicleConditionDescriptionBean? = null
    /**
     * Holds the page-level log params, re-parsed on every bind. They are passed with every clue
     * show and click log.
     */
    private var logParams: HashMap<String, Any>? = null

    private var descriptionView: CarExpandableTextView? = null

    /**
     * 线索信息
     */
    private var clueLayout: LinearLayout? = null
    private var clueTitleView: TextView? = null
    private var clueRecyclerView: RecyclerView? = null

    /**
     * 拨打电话
     */
    private var callPhoneManager: CallPhoneManager? = null
    /**
     * Refreshed on each onBindView. It supplies the log full path, the clue adapter, the phone
     * call and the dialog.
     */
    private var jumpDetailBean: JumpDetailBean? = null
    /**
     * Attribute map from onBindView. It keeps its previous value when a bind passes null. The
     * "logParams" and "sidDict" keys are read from it, and the whole map is passed to the dialog.
     */
    var mResultAttrs: HashMap<String, String>? = null

    /**
     * 登录判定
     */
    var goLogin: Boolean = false

    /**
     * 跳转Action
     */
    var jumpAction: String? = null

    override fun onCreateView(context: Context?, viewGroup: ViewGroup?, jumpDetailBean: JumpDetailBean?, hashMap: HashMap<*, *>?): View? {
        this.context = context
        // With a context, the layout is inflated and its views cached. Without one, a hidden empty
        // View is returned so the caller still gets a view.
        return context?.run {
            val rootView = View.inflate(this, R.layout.car_controller_detail_description_v13dot3, null)
            // bindViews reads bean for the icon and title. The icon therefore appears only if
            // attachBean ran before view creation. The title is set again in bindDescription.
            bindViews(rootView)
            rootView
        } ?: run {
            createPlaceholderView(context)
        }
    }

    private fun createPlaceholderView(context: Context?): View {
        val view = View(context)
        view.visibility = View.GONE
        return view
    }

    override fun attachBean(bean: DBaseCtrlBean?) {
        // A bean of another type stores null, which makes bindDescription do nothing.
        this.bean = bean as? CarVehicleConditionDescriptionBean
    }

    override fun onBindView(
        context: Context?,
        jumpDetailBean: JumpDetailBean?,
        mapData: HashMap<*, *>?,
        rootView: View?,
        contentView: ViewHolder<CarVehicleConditionDescriptionBean>?,
        viewType: Int,
        adapter: RecyclerView.Adapter<*>?,
        ctrlList: List<DCtrl<Any>>?
    ) {
        super.onBindView(context, jumpDetailBean, mapData, rootView, contentView, viewType, adapter, ctrlList)
        this.jumpDetailBean = jumpDetailBean
        if (mapData != null) {
            mResultAttrs = mapData as HashMap<String, String>
        }
        // Parsed from the attribute map kept above, so this still uses the last known attributes
        // when mapData is null.
        logParams = CarLogParamsUtils.parseLogParams(mResultAttrs?.get("logParams"))
        // A null rootView skips all text and clue binding for this pass.
        rootView?.run { bindDescription(this, jumpDetailBean, context) }
    }

    private fun bindViews(rootView: View) {
        with(rootView) {
            descriptionView = findViewById(R.id.expand_text_view)

            findViewById<LottieFrescoView>(R.id.bg_title_frescoview).apply {
                bean?.icon?.let { setImageURL(it) }
            }

            findViewById<TextView>(R.id.car_description_title).apply { text = bean?.title }

            // 线索列表信息
            clueLayout = findViewById(R.id.vehicle_condition_clue_ll)
            clueTitleView = findViewById(R.id.vehicle_condition_clue_title)
            clueRecyclerView = findViewById(R.id.vehicle_condition_clue_rv)
        }
    }

    private fun bindDescription(rootView: View, jumpDetailBean: JumpDetailBean?, context: Context?) {
        bean?.run {
            with(rootView) {
                findViewById<TextView>(R.id.car_description_title).apply { text = title }
                // The expand listener is attached only after the HTML is set successfully, inside
                // the same guarded block.
                setDescriptionHtml(content, jumpDetailBean, context)
                // Clue visibility is decided again on every bind, so a bean that loses its
                // clue_item hides the section.
                setClueData(this@run)
            }
        }
    }

    private fun setDescriptionHtml(content: String?, jumpDetailBean: JumpDetailBean?, context: Context?) {
        descriptionView?.let { view ->
            kotlin.runCatching {
                view.setText(CarHtmlUtils.fromHtml(content), TextView.BufferType.SPANNABLE)
                bindExpandListener(view, jumpDetailBean, context)
            }.onFailure { error ->
                if (error is NullPointerException) {
                    CarErrorLogger.logError("Empty content in description")
                } else {
                    CarErrorLogger.logError("Html parse error: ${error.message}")
                }
                view.visibility = View.GONE
            }
        }
    }

    private fun bindExpandListener(view: CarExpandableTextView, jumpDetailBean: JumpDetailBean?, context: Context?) {
        view.setExpandListener(object : ExpandListener {
            override fun onExpand(expandedView: CarExpandableTextView?) {
                // Every expand writes a detail log, not only the first one.
                logDetail(jumpDetailBean, context)
            }
        })
    }


    private fun sendLogPair(context: Context?, logPair: CarLogPair, logMap: HashMap<String, Any>) {
        context?.let {
            // A null context skips the log entirely. The pair gets the current full path and its
            // own copy of logMap, and the writer also receives the page-level logParams.
            logPair.setFullPath(jumpDetailBean?.full_path)
            logPair.setMap(HashMap(logMap))
            CarLogSender.writeLog(context, logPair, logParams, logMap, null, false)
        }
    }

    private fun setClueData(item: CarVehicleConditionDescriptionBean) {
        // The layout is shown here, but setClueListArea hides it again when item_list is empty. It
        // stays visible only with a clue item and a non-empty list.
        if (item.clue_item != null) {
            clueLayout?.visibility = View.VISIBLE
            clueTitleView?.text = item.clue_item?.title
            setClueListArea(item)
        } else {
            clueLayout?.visibility = View.GONE
        }
    }

    private fun setClueListArea(descriptionBeanItem: CarVehicleConditionDescriptionBean) {
        val itemClickListener = object : CarDetailDescriptionUpdateV1332ItemAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: Any) {
                if (item is CarVehicleConditionClueItem) {
                    // Clicked items without an action do nothing, not even log. For the rest, the
                    // action is handled before the click log is sent.
                    item.action?.let { action ->
                        handleAction(action)
                        val map = HashMap<String, Any>()
                        item.logParams?.let { map.putAll(it) }
                        val logPair = CarLogCodes.detail_maijiashuo_click
                        // When clicklog is present, it replaces the default action type of the
                        // click pair.
                        if (!descriptionBeanItem.clue_item?.clicklog.isNullOrEmpty()) {
                            logPair.setActionType(descriptionBeanItem.clue_item?.clicklog!!)
                        }
                        sendLogPair(context, logPair, map)
                    }
                }
            }
        }

        // 线索信息列表

        if (!descriptionBeanItem.clue_item?.item_list.isNullOrEmpty()) {
            // The show log is sent each time a non-empty list is bound, before the adapter is
            // built. A non-empty showlog overrides the default action type.
            val params = HashMap<String, Any>()

            val logPair = CarLogCodes.detail_maijiashuo_show
            if (!descriptionBeanItem.clue_item?.showlog.isNullOrEmpty()) {
                descriptionBeanItem.clue_item?.showlog?.let {
                    logPair.setActionType(it)
                }
            }
            sendLogPair(context, logPair, params)

            clueLayout?.visibility = View.VISIBLE
            clueRecyclerView?.apply {

                // A new adapter is built on every bind, with the current jump bean and click
                // listener.
                val adapter = CarDetailDescriptionUpdateV1332ItemAdapter(context, descriptionBeanItem.clue_item?.item_list)
                adapter.setMJumpDetailBean(this@DCarDescriptionUpdateV1332Ctrl.jumpDetailBean)
                adapter.setOnItemClickListener(itemClickListener)
                setAdapter(adapter)
            }
        } else {
            clueLayout?.visibility = View.GONE
        }
    }


    private fun logDetail(jumpDetailBean: JumpDetailBean?, context: Context?) {
        if (context == null) {
            return
        }
        val infoLog = LinkedHashMap<String, String>()
        // carinfolog is added only when the jump bean carries infoLog.
        jumpDetailBean?.infoLog?.let {
            infoLog["carinfolog"] = it
        }
        // A missing clicklog is sent as an empty action type.
        CarLogSender.writeActionLog(
            context, "detail", bean?.clicklog ?: "",
            CarInfoUtils.getLogParam(jumpDetailBean), "-", infoLog
        )
    }


    private fun showKJdialog(action: String?) {
        // The completion callback is empty, so nothing follows the dialog here.
        CarExtUtils.showKjDialog(
            context,
            action,
            jumpDetailBean,
            mResultAttrs
        ) { }
    }

    /**
     * 处理电话号码拨打事宜
     * @param jump 跳转的action
     *
     * @return true 拨打电话 false 未拨打电话
     */
    fun handleTelAction(jump: String?): Boolean {

        if (jump != null) {
            // jump is expected to be a JSON object string. optString returns empty for absent
            // keys, so only an explicit "tel" action dials.
            val json = JSONObject(jump)
            val action = json.optString("action")
            val source = json.optString("source")

            //拨打电话
            if ("tel" == action) {
                // The manager is created on the first call and reused after that. onStart forwards
                // to it only once it exists.
                if (callPhoneManager == null) {
                    callPhoneManager = CallPhoneManager(context, mResultAttrs?.get("sidDict").toString(), jumpDetailBean)
                }
                callPhoneManager?.apply {
                    this.callPhone(jumpDetailBean?.infoID)
                    setSource(source)
                }

                return true

            } else {
                return false
            }
        } else {
            return false
        }


    }


    /**
     * Empty actions are ignored. Router actions navigate, and JSON "tel" actions dial. Anything
     * else opens the dialog, right away when logged in or after login.
     */
    fun handleAction(action: String?) {
        if (TextUtils.isEmpty(action)) {
            return
        }
        if (CarUrlUtils.isRouterAction(action)) {
            //直接路由跳转
            WBRouter.navigation(context, action)
            return
        }

        if (handleTelAction(action)){
            return
        }


        if (LoginHelper.isLogin()) {
            //已登录 直接展示弹窗
            showKJdialog(action)
        } else {
            // The flag and action are stored so onResume can open the dialog once the login screen
            // returns.
            goLogin = true
            jumpAction = action
            //未登录
            CarPhoneLoginUtils.gotoLogin(11, null)

        }
    }

    override fun onStart() {
        super.onStart()

        // This does nothing until handleTelAction has created the manager.
        callPhoneManager?.onStart()

    }

    override fun onResume() {
        if (goLogin) {
            // The flag is cleared before the login check. A cancelled login drops the pending
            // action instead of retrying it on later resumes.
            goLogin = false
            if (LoginHelper.isLogin()) {
                showKJdialog(jumpAction)
            }
        }
    }
}
