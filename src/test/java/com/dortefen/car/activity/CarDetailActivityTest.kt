/*
 * Robolectric tests for the detail page, started from a JSON fixture. They cover the rendered
 * fields, the expandable description, and the show and click logs. They also cover the three
 * clue-row behaviours: routing, dialling with a later call log, and a dialog that may wait for
 * sign-in.
 */
package com.dortefen.car.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.car.R
import com.dortefen.car.utils.CarLogSender
import com.dortefen.car.view.CarExpandableTextView
import com.dortefen.walle.ext.login.LoginHelper
import com.dortefen.wbdaojia.lib.view.LottieFrescoView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CarDetailActivityTest {

    @Before
    fun signOut() {
        // LoginHelper is a process-wide object, so its flag is reset before each test instead of
        // carrying over.
        LoginHelper.signedIn = false
    }

    /** Starts the page from src/test/resources/detail.json, as the README does. */
    private fun start(edit: (JsonObject) -> Unit = {}): ActivityController<CarDetailActivity> {
        val page = JsonParser.parseString(javaClass.getResource("/detail.json")!!.readText()).asJsonObject
        edit(page)
        // setup() runs create, start and resume, so lifecycle tests continue from the resumed
        // state.
        return Robolectric.buildActivity(CarDetailActivity::class.java, Intent().putExtra("data", page.toString())).setup()
    }

    private fun logs(tag: String = CarLogSender.TAG) = ShadowLog.getLogsForTag(tag).map { it.msg }

    /**
     * Child index equals adapter position here because all four rows are laid out.
     */
    private fun tapRow(page: ActivityController<CarDetailActivity>, position: Int) =
        page.get().findViewById<RecyclerView>(R.id.vehicle_condition_clue_rv).getChildAt(position).performClick()

    @Test
    fun showsIconTitleHtmlContentAndClueRows() {
        val activity = start().get()
        assertEquals("https://img.example/icon.png", activity.findViewById<LottieFrescoView>(R.id.bg_title_frescoview).url)
        assertEquals("Seller says", activity.findViewById<TextView>(R.id.car_description_title).text)
        assertEquals("One owner, never in an accident.", activity.findViewById<TextView>(R.id.expand_text_view).text.toString())
        assertEquals("Ask the seller", activity.findViewById<TextView>(R.id.vehicle_condition_clue_title).text)
        val rows = activity.findViewById<RecyclerView>(R.id.vehicle_condition_clue_rv)
        assertEquals(listOf("Service history", "Call the seller", "Book a viewing", "Coming soon"),
            (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text })
    }

    @Test
    fun tapOnCollapsedDescriptionExpandsItAndWritesDetailLog() {
        val text = start().get().findViewById<CarExpandableTextView>(R.id.expand_text_view)
        assertEquals(CarExpandableTextView.COLLAPSED_LINES, text.maxLines)
        text.performClick()
        assertEquals(Int.MAX_VALUE, text.maxLines)
        // Filtering on "desc" keeps just this click among the page's other logs.
        assertEquals(listOf("detail detail_desc_click 1,29 - {carinfolog=pos=3}"), logs().filter { "desc" in it })
    }

    @Test
    fun bindWritesClueShowLog() {
        start()
        // Whole-list equality: starting the page writes the clue show log and no other line under
        // this tag.
        assertEquals(listOf("detail detail_clue_show 1,29 null {from=detail}"), logs())
    }

    @Test
    fun routerRowNavigatesAndWritesClickLog() {
        val page = start()
        tapRow(page, 0)
        assertEquals(Uri.parse("wbmain://jump/car/history"), shadowOf(page.get()).nextStartedActivity.data)
        // The click log is the newest line after the tap.
        assertEquals("detail detail_clue_click 1,29 null {from=detail, row=1}", logs().last())
    }

    @Test
    fun telRowDialsListingAndNextStartWritesCallLogOnce() {
        val page = start()
        tapRow(page, 1)
        val dial = shadowOf(page.get()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:13800000000"), dial.data)
        // Two return trips after the dial. The first onStart writes the call log and clears the
        // pending call, so the second writes none.
        page.pause().stop().restart().start().resume().pause().stop().restart().start()
        // The fourth field is the source set before dialling; the number came from the jump bean.
        assertEquals(listOf("detail tel 1,29 clue {infoID=1001, sidDict={\"sid\":\"7\"}}"), logs().filter { " tel " in it })
    }

    @Test
    fun dialogRowOpensDialogWhenSignedIn() {
        // Already signed in, so the tap opens the dialog at once, titled from the row's action.
        LoginHelper.signedIn = true
        val page = start()
        tapRow(page, 2)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("Book a viewing", shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title)
    }

    @Test
    fun dialogRowSignsInFirstAndResumeOpensDialogOnce() {
        val page = start()
        tapRow(page, 2)
        // Signed out, the tap asks to sign in and shows nothing yet.
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        page.pause().resume()
        // The next resume opens the deferred dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        page.pause().resume()
        // A second resume shows no more dialogs, so the pending request is used only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun errorPaths() {
        // Null content hides the text and logs the error.
        val page = start { it.getAsJsonObject("description").remove("content") }
        assertEquals(View.GONE, page.get().findViewById<View>(R.id.expand_text_view).visibility)
        // logs("CarError") reads CarErrorLogger's tag, not the car log tag.
        assertEquals(listOf("Empty content in description"), logs("CarError"))
        // A row without an action neither navigates nor logs.
        val logged = logs().size
        tapRow(page, 3)
        assertNull(shadowOf(page.get()).nextStartedActivity)
        assertEquals(logged, logs().size)
    }
}
