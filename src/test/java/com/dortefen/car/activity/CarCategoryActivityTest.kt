/*
 * Robolectric tests for the category page at 360dp wide and density 3, which is 1080 px. Each test
 * starts the page from a JSON fixture, optionally edited. The tests check slot images, heights and
 * visibility, show and click logs, and where each tap leads.
 */
package com.dortefen.car.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.dortefen.car.R
import com.dortefen.car.utils.CarLogSender
import com.dortefen.wbdaojia.lib.view.LottieFrescoView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CarCategoryActivityTest {

    /**
     * View ids in item order, so slot(activity, i) is the view for list item i.
     */
    private val slots = listOf(R.id.imgOne, R.id.imgTwo, R.id.imgThre)

    /** Starts the page from src/test/resources/category.json, as the README does. */
    private fun start(edit: (JsonArray) -> Unit = {}): Activity {
        val page = JsonParser.parseString(javaClass.getResource("/category.json")!!.readText()).asJsonObject
        edit(page.getAsJsonArray("list"))
        // setup() drives create, start and resume, so the page is laid out and its show logs are
        // written before any assertion.
        return Robolectric.buildActivity(CarCategoryActivity::class.java, Intent().putExtra("data", page.toString())).setup().get()
    }

    private fun slot(activity: Activity, position: Int) = activity.findViewById<LottieFrescoView>(slots[position])

    /**
     * Returns only the message text, in order, of every line under CarLogSender's tag.
     */
    private fun logs() = ShadowLog.getLogsForTag(CarLogSender.TAG).map { it.msg }

    @Test
    fun threeItemsFillTheSlotsSizedFromScreenWidthAndLogShows() {
        val activity = start()
        assertEquals(listOf("https://img.example/suv.png", "https://img.example/ev.png", "https://img.example/mpv.png"),
            (0..2).map { slot(activity, it).url })
        // (1080px - 54dp at density 3) / 3 = 306px wide: 306 / 1.304 ≈ 234 for a missing or zero ratio, 306 for 1.0.
        assertEquals(listOf(234, 234, 306), (0..2).map { slot(activity, it).layoutParams.height })
        // Writes one show log per slot in order; 1.0 is a Double because Gson reads untyped JSON
        // numbers that way.
        assertEquals(listOf("list op_show_1 null null {slot=1.0}", "list op_show_2 null null {}", "list op_show_3 null null {}"), logs())
    }

    @Test
    fun tapLogsThenNavigatesOrOpensCategoryOfItsData() {
        val activity = start()
        val started = shadowOf(activity)
        slot(activity, 0).performClick()
        // Slot one's tap starts a view intent with its URL. Slot two's opens a new category page
        // with its data object, and slot three's starts nothing.
        assertEquals(Uri.parse("wbmain://jump/car/list?cate=suv"), started.nextStartedActivity.data)
        slot(activity, 1).performClick()
        val category = started.nextStartedActivity
        assertEquals(CarCategoryActivity::class.java.name, category.component?.className)
        assertEquals("{\"list\":[]}", category.getStringExtra("data"))
        slot(activity, 2).performClick()
        assertNull(started.nextStartedActivity)
        // drop(3) skips the three show logs, and field 1 of each line is the action, so every tap
        // logs, even one that starts nothing.
        assertEquals(listOf("op_click_1", "op_click_2", "op_click_3"), logs().drop(3).map { it.split(" ")[1] })
    }

    @Test
    fun rowAndSlotRules() {
        // Any count other than three hides the whole row.
        val two = start { it.remove(2) }
        // The controller's root view is content's only child.
        assertEquals(View.GONE, two.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).visibility)
        // An empty bg_img hides its slot only.
        val gap = start { it[1].asJsonObject.addProperty("bg_img", "") }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), (0..2).map { slot(gap, it).visibility })
    }
}
