/*
 * Settings screen that shows the current company title and lets the user switch company, go back
 * and set display preferences kept in local shared storage. On creation, each switch is first set
 * from its stored value, and after that each toggle writes the user's choice back. Two pairs of
 * switches act as exclusive choices: task list versus drag-and-drop view, and company list versus
 * grid view. Turning one switch of a pair on or off flips its partner and stores the matching
 * code. The task and project company-name switches are independent flags stored as 1 or 0.
 */
package com.talriren.tyasuite.settings

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.andexert.library.RippleView
import com.github.angads25.toggle.interfaces.OnToggledListener
import com.github.angads25.toggle.model.ToggleableView
import com.github.angads25.toggle.widget.LabeledSwitch
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set first so that every findViewById below resolves against this screen's
        // views.
        setContentView(R.layout.activity_settings)
        super.onCreate(savedInstanceState)
        // Runs after the base onCreate, so the stored preferences decide each switch's starting
        // state.
        initListPreferenceOption()
    }

    override fun initView() {
        // The heading comes from a string resource, and the company name is whatever title local
        // storage holds.
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_settings)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.getCompanyTitle()
    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(mContext)
        }
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        // Stores 1 when on and 0 when off; initListPreferenceOption treats any nonzero stored
        // value as on.
        findViewById<LabeledSwitch>(R.id.swtToggleTaskCompanyName).setOnToggledListener(
            object : OnToggledListener {
                override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
                    if (isOn) {
                        localSharedStorage.saveTaskCompanyNamePreferenceFromSettings(1)
                    } else {
                        localSharedStorage.saveTaskCompanyNamePreferenceFromSettings(0)
                    }
                }
            })

        findViewById<LabeledSwitch>(R.id.swtToggleProjectCompanyName).setOnToggledListener(
            object : OnToggledListener {
                override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
                    if (isOn) {
                        localSharedStorage.saveProjectCompanyNamePreferenceFromSettings(1)
                    } else {
                        localSharedStorage.saveProjectCompanyNamePreferenceFromSettings(0)
                    }
                }
            })

        // Task view codes: 0 is the list view and 1 is drag and drop. Turning list on stores 0 and
        // clears drag-and-drop. Turning it off sets drag-and-drop on and stores 1, so exactly one
        // switch of the pair ends up on.
        findViewById<LabeledSwitch>(R.id.swtToggleTaskListView).setOnToggledListener(
            object : OnToggledListener {
                override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
                    if (isOn) {
                        localSharedStorage.savePreferredTaskView(0)
                        findViewById<LabeledSwitch>(R.id.swtToggleTaskDragAndDropView).isOn = false

                    } else {
                        findViewById<LabeledSwitch>(R.id.swtToggleTaskDragAndDropView).isOn = true
                        localSharedStorage.savePreferredTaskView(1)
                    }
                }
            })

        // Mirror of the list switch: on stores 1 and clears the list switch, while off turns the
        // list switch on and stores 0.
        findViewById<LabeledSwitch>(R.id.swtToggleTaskDragAndDropView).setOnToggledListener(
            object : OnToggledListener {
                override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
                    if (isOn) {
                        localSharedStorage.savePreferredTaskView(1)
                        findViewById<LabeledSwitch>(R.id.swtToggleTaskListView).isOn = false
                    } else {
                        findViewById<LabeledSwitch>(R.id.swtToggleTaskListView).isOn = true
                        localSharedStorage.savePreferredTaskView(0)
                    }

                }
            })

        findViewById<LabeledSwitch>(R.id.swtToggleTaskListView).setOnToggledListener(
            object : OnToggledListener {
                override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
                    if (isOn) {
                        localSharedStorage.savePreferredTaskView(0)
                        findViewById<LabeledSwitch>(R.id.swtToggleTaskDragAndDropView).isOn = false

                    } else {
                        findViewById<LabeledSwitch>(R.id.swtToggleTaskDragAndDropView).isOn = true
                        localSharedStorage.savePreferredTaskView(1)
                    }
                }
            })

        // Company listing uses the reverse pairing: 1 is the list view and 0 is the grid view. On
        // stores 1 and clears grid; off turns grid on and stores 0.
        findViewById<LabeledSwitch>(R.id.swtToggleCompanyListView).setOnToggledListener(
            object : OnToggledListener {
                override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
                    if (isOn) {
                        localSharedStorage.savePreferredCompanyListingView(1)
                        findViewById<LabeledSwitch>(R.id.swtToggleCompanyGridView).isOn = false

                    } else {
                        findViewById<LabeledSwitch>(R.id.swtToggleCompanyGridView).isOn = true
                        localSharedStorage.savePreferredCompanyListingView(0)
                    }
                }
            })

        // Grid on stores 0 and clears the list switch; grid off turns list on and stores 1.
        findViewById<LabeledSwitch>(R.id.swtToggleCompanyGridView).setOnToggledListener(
            object : OnToggledListener {
                override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
                    if (isOn) {
                        localSharedStorage.savePreferredCompanyListingView(0)
                        findViewById<LabeledSwitch>(R.id.swtToggleCompanyListView).isOn = false

                    } else {
                        findViewById<LabeledSwitch>(R.id.swtToggleCompanyListView).isOn = true
                        localSharedStorage.savePreferredCompanyListingView(1)
                    }
                }
            })
    }

    override fun checkSwitchCompany() {
        // The switch-company ripple view is handed to checkSwitchCompanyVisibility, which takes
        // care of its visibility.
        checkSwitchCompanyVisibility(findViewById<RippleView>(R.id.rpvSwitchCompany))
    }

    override fun initObject() {}

    override fun initClicks() {}

    /**
     * Reads each stored preference and sets the matching switches to agree with it.
     */
    private fun initListPreferenceOption() {
        findViewById<LabeledSwitch>(R.id.swtToggleProjectCompanyName).isOn =
            localSharedStorage.getProjectCompanyNamePreferenceFromSettings() != 0
        findViewById<LabeledSwitch>(R.id.swtToggleTaskCompanyName).isOn =
            localSharedStorage.getTaskCompanyNamePreferenceFromSettings() != 0

        // Only 0 selects the list view; any other stored value, such as 1 or 2, shows drag and
        // drop.
        if (localSharedStorage.getPreferredTaskView() == 0) {
            findViewById<LabeledSwitch>(R.id.swtToggleTaskListView).isOn = true
            findViewById<LabeledSwitch>(R.id.swtToggleTaskDragAndDropView).isOn = false
        } else {
            findViewById<LabeledSwitch>(R.id.swtToggleTaskListView).isOn = false
            findViewById<LabeledSwitch>(R.id.swtToggleTaskDragAndDropView).isOn = true
        }

        // Here 0 selects the grid: a stored 0 turns grid on and list off, and any other value does
        // the reverse.
        if (localSharedStorage.getPreferredCompanyListingView() == 0) {
            findViewById<LabeledSwitch>(R.id.swtToggleCompanyGridView).isOn = true
            findViewById<LabeledSwitch>(R.id.swtToggleCompanyListView).isOn = false
        } else {
            findViewById<LabeledSwitch>(R.id.swtToggleCompanyGridView).isOn = false
            findViewById<LabeledSwitch>(R.id.swtToggleCompanyListView).isOn = true
        }
    }
}
