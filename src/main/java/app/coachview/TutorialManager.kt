/*
 * Gathers several unrelated jobs in one class, and which job an instance can do depends on the
 * object its constructor stores in app and the starting value of flag. Stored around the app
 * object, it shows one-time tutorial bubbles and dialogs and records in default shared preferences
 * that they were seen. It also builds a FlagSet from a SparseBooleanArray, where add calls must
 * come before build, and joins visited indices into a StringBuilder. Other instances decide text
 * direction from the first strong character, write numbers and JSON-quoted strings into a
 * JsonBuffer, guard recycling against nested calls, and hand billing log entries to an
 * EventTransport.
 */
package app.coachview

import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.SparseBooleanArray
import androidx.fragment.app.FragmentManager
import app.callbacks.ScheduleCallback
import app.coach.ui.TutorialFragment
import app.coach.ui.TutorialType
import app.dialogs.AboutDialog
import app.dispatch.JsonBuffer
import app.enums.EnumOrdinals
import app.events.EventPriority
import app.events.TransportEvent
import app.flags.FlagSet
import app.handlers.RecycleCallback
import app.indexing.IndexVisitor
import app.indexing.IndexedItem
import app.json.JsonEscapes
import app.recycling.Resource
import app.text.DirectionAlgorithm
import app.transport.EventTransport
import app.util.Checks
import com.sytetor.coachview.CoachViewApplication
import com.sytetor.coachview.R
import com.google.android.gms.internal.play_billing.BillingLogEntry
import com.google.android.gms.internal.play_billing.BillingLogging

class TutorialManager : IndexVisitor {
    /**
     * Untyped holder for whatever the chosen role needs; each method casts it to the type it
     * expects, so calling a method meant for another role fails with ClassCastException.
     */
    @JvmField
    var app: Any? = null

    /**
     * Meaning depends on the role: tutorials enabled, next visited index is the first, flag set
     * already built, default direction is RTL, a recycle is running, or logging is disabled.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Tutorial role: setting flag to true lets showTutorialFragment proceed and makes
     * showTutorialDialog honour stored prefs, but it also makes logEvent skip every entry.
     */
    constructor(app: Any?) {
        this.app = app
        flag = true
    }

    /**
     * Kind 6 gives a main-looper Handler for recycle; any other kind gives an empty
     * SparseBooleanArray for add and build. In both cases flag stays false, so recycling runs
     * inline and add is allowed.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> app = Handler(Looper.getMainLooper(), RecycleCallback(1))
            else -> app = SparseBooleanArray()
        }
    }

    constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) {
        this.app = algorithm
        this.flag = defaultIsRtl
    }

    /**
     * Leaves app null and flag false, so app must be assigned (for example a StringBuilder for
     * visit) before any method that casts it.
     */
    constructor()

    /**
     * Ignores item and appends only the index, putting ", " before every index but the first; with
     * flag true and indices 3 then 5 the builder gets "3, 5".
     */
    override fun visit(item: IndexedItem, index: Int) {
        val first = flag
        val builder = app as StringBuilder
        if (first) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    /**
     * checkState fails once build has run, until reset clears flag.
     */
    fun add(flagIndex: Int) {
        Checks.checkState(!flag)
        (app as SparseBooleanArray).append(flagIndex, true)
    }

    /**
     * Shows the bubble only when tutorials are enabled, no bubble is already present under the
     * shared tag, and this type has not been marked as shown.
     */
    fun showTutorialFragment(
        fragmentManager: FragmentManager,
        tutorialType: TutorialType,
        anchorX: Int,
        anchorY: Int,
        containerId: Int,
        anchorBottom: Boolean
    ) {
        if (!flag) return

        // Check if we ALREADY have a tutorial showing
        val existingFragment = fragmentManager.findFragmentByTag("tutorial_fragment_tag")
        if (existingFragment != null) return

        // Check prefs
        if (hasShownTutorial(tutorialType)) return

        // The message comes from the application's string resources, so app must be the
        // application object.
        val application = app as CoachViewApplication
        // VideoDefault and None reach else; the other four types have their own text.
        val message = when (tutorialType) {
            TutorialType.ScrubVideo -> application.getString(R.string.tutorial_scrubber)
            TutorialType.PauseVideo -> application.getString(R.string.tutorial_pause)
            TutorialType.Extras -> application.getString(R.string.tutorial_extras)
            TutorialType.DrawOverflow -> application.getString(R.string.tutorial_draw_overflow)
            else -> application.getString(R.string.tutorial_gallery)
        }

        val fragment = TutorialFragment(0).apply {
            this.tutorialType = tutorialType
            this.anchorX = anchorX
            this.anchorY = anchorY
            this.anchorBottom = anchorBottom
            this.message = message
        }
        // The tag used here is the one that the duplicate check above and markTutorialShown look
        // up.
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.bubble_enter, R.anim.bubble_exit)
            .replace(containerId, fragment, "tutorial_fragment_tag")
            .commit()
    }

    /**
     * Setting flag makes any later add or build fail its state check; reset allows building again.
     */
    fun build(): FlagSet {
        Checks.checkState(!flag)
        flag = true
        return FlagSet(app as SparseBooleanArray)
    }

    fun isDefaultRtl(): Boolean {
        return flag
    }

    // Decides from the first strong directional character among the first count characters;
    // falls back to the default when none is found.
    fun isRtl(text: CharSequence?, count: Int): Boolean {
        // count must be in 0..text.length; for example text "ab" with count 3 throws.
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        if ((app as DirectionAlgorithm?) == null) {
            return isDefaultRtl()
        }
        // State 2 means undecided, 1 means left-to-right and 0 means right-to-left.
        var state = 2
        var index = 0
        // Stops at the first strong character. In "1a", '1' is a European number and keeps state
        // 2, then 'a' is LEFT_TO_RIGHT and gives 1, so the result is false.
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(text[index])
            state = when (directionality.toInt()) {
                // Java directionality codes: 0 is LEFT_TO_RIGHT, 14 and 15 are LRE and LRO, 1 and
                // 2 are RIGHT_TO_LEFT and its Arabic form, 16 and 17 are RLE and RLO.
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> isDefaultRtl()
        }
    }

    fun reset() {
        flag = false
    }

    /**
     * Each integer overload writes the plain decimal text, with no quoting.
     */
    fun print(value: Byte) {
        (app as JsonBuffer).write(value.toLong().toString())
    }

    /**
     * Reserves one slot and then writes the raw character at the buffer end, with no escaping.
     */
    fun print(value: Char) {
        val buffer = app as JsonBuffer
        buffer.ensureCapacity(buffer.length, 1)
        (buffer.chars as CharArray)[buffer.length++] = value
    }

    fun print(value: Int) {
        (app as JsonBuffer).write(value.toLong().toString())
    }

    fun print(value: Long) {
        (app as JsonBuffer).write(value.toString())
    }

    fun print(v: String) {
        (app as JsonBuffer).write(v)
    }

    fun print(value: Short) {
        (app as JsonBuffer).write(value.toLong().toString())
    }

    // Writes value as a quoted JSON string, escaping characters where needed.
    fun printQuoted(value: String) {
        // Takes a fast path first: it reserves room for the text plus two quotes, copies the text
        // unchanged, and scans for a character that needs escaping.
        val buffer = app as JsonBuffer
        buffer.ensureCapacity(buffer.length, value.length + 2)
        val chars = buffer.chars as CharArray
        val start = buffer.length
        val contentStart = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, contentStart, 0, length)
        val end = length + contentStart
        var position = contentStart
        while (position < end) {
            val ch = chars[position]
            val markers = JsonEscapes.escapeMarkers
            // A zero marker, or a code beyond the table, means the character is copied as is.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                position++
                continue
            }
            val valueLength = value.length
            // Characters before position were copied one for one, so position - contentStart is
            // the index of the offending character in value. From there the rest of value is
            // rewritten over the raw copy.
            for (index in position - contentStart until valueLength) {
                // Reserves two slots for each character, enough for the backslash-plus-one form.
                buffer.ensureCapacity(position, 2)
                val charAt = value[index]
                val escapeMarkers = JsonEscapes.escapeMarkers
                if (charAt.code < escapeMarkers.size) {
                    val marker = escapeMarkers[charAt.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 means a full replacement string from escapeStrings; any other
                        // nonzero marker is the character written after a backslash.
                        if (marker.toInt() == 1) {
                            val escape = JsonEscapes.escapeStrings[charAt.code]!!
                            buffer.ensureCapacity(position, escape.length)
                            escape.toCharArray(buffer.chars as CharArray, position, 0, escape.length)
                            position += escape.length
                            buffer.length = position
                            continue
                        }
                        val target = buffer.chars as CharArray
                        target[position] = '\\'
                        target[position + 1] = marker.toInt().toChar()
                        position += 2
                        buffer.length = position
                        continue
                    }
                    (buffer.chars as CharArray)[position++] = charAt
                } else {
                    (buffer.chars as CharArray)[position++] = charAt
                }
            }
            // Closes the quote after the escaped text, and length then includes it.
            buffer.ensureCapacity(position, 1)
            (buffer.chars as CharArray)[position] = '"'
            buffer.length = position + 1
            return
        }
        // Nothing needed escaping, so the closing quote goes right after the copied text.
        chars[end] = '"'
        buffer.length = end + 1
    }

    /**
     * flag guards against nested calls: a recycle started while another is running on this
     * instance is posted to the handler as message 1 instead of recursing. Because synchronized is
     * reentrant, a nested call on the same thread still gets here.
     */
    @Synchronized
    fun recycle(resource: Resource) {
        if (flag) {
            (app as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            flag = true
            resource.recycle()
            flag = false
        }
    }

    /**
     * The shown state is saved only when a bubble of the same type is currently present. Calling
     * it for another type, or when no bubble exists, changes nothing.
     */
    fun markTutorialShown(fragmentManager: FragmentManager?, type: TutorialType) {
        if (fragmentManager == null) {
            return
        }

        val existing = fragmentManager.findFragmentByTag("tutorial_fragment_tag")
        if (existing != null && (existing as TutorialFragment).tutorialType == type) {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state.
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.bubble_enter, R.anim.bubble_exit)
                .remove(existing)
                .commitAllowingStateLoss()

            // Mark Shown
            val prefs = PreferenceManager.getDefaultSharedPreferences(app as CoachViewApplication)
            // Keys must match those read in hasShownTutorial; else covers Extras.
            when (type) {
                TutorialType.VideoDefault -> prefs.edit().putBoolean("has_shown_default_video", true).apply()
                TutorialType.PauseVideo -> prefs.edit().putBoolean("has_shown_pause_tutorial", true).apply()
                TutorialType.ScrubVideo -> prefs.edit().putBoolean("has_shown_scrubber_tutorial", true).apply()
                TutorialType.DrawOverflow -> prefs.edit().putBoolean("has_shown_draw_overflow", true).apply()
                else -> prefs.edit().putBoolean("has_shown_extras_tutorial", true).apply()
            }
        }
    }

    /**
     * Maps the int through EnumOrdinals.ordinal to a preference key, title and message for a
     * one-time dialog. Cases 13 and 14 set no key of their own.
     */
    fun showTutorialDialog(fragmentManager: FragmentManager?, type: Int) {
        if (fragmentManager == null) {
            return
        }

        val application = app as CoachViewApplication
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        var title = ""
        var message = ""

        var settingKey = ""

        when (EnumOrdinals.ordinal(type)) {
            0 -> {
                settingKey = "has_shown_line_tutorial"
                title = application.getString(R.string.tutorial_title_line)
                message = application.getString(R.string.tutorial_msg_line)
            }
            12 -> {
                settingKey = "has_shown_arrow_tutorial"
                title = application.getString(R.string.tutorial_title_arrow)
                message = application.getString(R.string.tutorial_msg_arrow)
            }
            2 -> {
                settingKey = "has_shown_angle_tutorial"
                title = application.getString(R.string.tutorial_title_angle)
                message = application.getString(R.string.tutorial_msg_angle)
            }
            10 -> {
                settingKey = "has_shown_circle_tutorial"
                title = application.getString(R.string.tutorial_title_circle)
                message = application.getString(R.string.tutorial_msg_circle)
            }
            9 -> {
                settingKey = "has_shown_drawing_tutorial"
                title = application.getString(R.string.tutorial_title_draw)
                message = application.getString(R.string.tutorial_msg_draw)
            }
            4 -> {
                settingKey = "has_shown_color_tutorial"
                title = application.getString(R.string.tutorial_title_color)
                message = application.getString(R.string.tutorial_msg_color)
            }
            5 -> {
                settingKey = "has_shown_erase_tutorial"
                title = application.getString(R.string.tutorial_title_erase)
                message = application.getString(R.string.tutorial_msg_erase)
            }
            3 -> {
                settingKey = "has_shown_annotation_tutorial"
                title = application.getString(R.string.tutorial_title_annotation)
                message = application.getString(R.string.tutorial_msg_annotation)
            }
            6 -> {
                settingKey = "has_shown_undo_tutorial"
                title = application.getString(R.string.tutorial_title_undo)
                message = application.getString(R.string.tutorial_msg_undo)
            }
            7 -> {
                settingKey = "has_shown_redo_tutorial"
                title = application.getString(R.string.tutorial_title_redo)
                message = application.getString(R.string.tutorial_msg_redo)
            }
            8 -> {
                settingKey = "has_shown_recording_tutorial"
                title = application.getString(R.string.tutorial_title_recording)
                message = application.getString(R.string.tutorial_msg_recording)
            }
            1 -> {
                settingKey = "has_shown_free_tutorial"
                title = application.getString(R.string.tutorial_title_free_pro)
                message = application.getString(R.string.tutorial_msg_free)
            }
            13 -> {
                title = application.getString(2132017687)
                message = application.getString(2132017669)
            }
            14 -> {
                title = application.getString(2132017683)
                message = application.getString(2132017665)
            }
            else -> {
                settingKey = "has_shown_timer_tutorial"
                title = application.getString(R.string.tutorial_title_wait)
                message = application.getString(R.string.tutorial_msg_wait)
            }
        }

        // The stored pref is checked only when flag is true; with flag false the dialog appears on
        // every call.
        if (flag && prefs.getBoolean(settingKey, false)) {
            return
        }

        val dialog = AboutDialog()
        dialog.title = title
        dialog.message = message
        dialog.cancelable = true
        dialog.show(fragmentManager, "tutorial_dialog_fragment_tag")

        // Written after show, so on the next call with flag true this key suppresses the dialog.
        prefs.edit().putBoolean(settingKey, true).apply()
    }

    /**
     * No-op.
     */
    fun start() {}

    /**
     * A missing key reads as false. None always returns false, so it is never treated as already
     * shown.
     */
    fun hasShownTutorial(tutorialType: TutorialType): Boolean {
        val prefs =PreferenceManager.getDefaultSharedPreferences(app as CoachViewApplication)
        return when (tutorialType) {
            TutorialType.VideoDefault -> prefs.getBoolean("has_shown_default_video", false)
            TutorialType.PauseVideo -> prefs.getBoolean("has_shown_pause_tutorial", false)
            TutorialType.ScrubVideo -> prefs.getBoolean("has_shown_scrubber_tutorial", false)
            TutorialType.Extras -> prefs.getBoolean("has_shown_extras_tutorial", false)
            TutorialType.DrawOverflow -> prefs.getBoolean("has_shown_draw_overflow", false)
            TutorialType.None -> false
        }
    }

    /**
     * No-op.
     */
    fun stop() {}

    /**
     * Skips logging when flag is true. Otherwise any Throwable thrown while scheduling is caught
     * and logged, so logEvent never lets an error escape.
     */
    fun logEvent(entry: BillingLogEntry) {
        if (flag) {
            BillingLogging.log("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (app as EventTransport).schedule(TransportEvent(entry, EventPriority.DEFAULT), ScheduleCallback(1))
            return
        } catch (e: Throwable) {
            BillingLogging.log("BillingLogger", "logging failed.")
            return
        }
    }
}
