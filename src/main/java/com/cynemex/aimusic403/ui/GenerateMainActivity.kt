/*
 * Hosts three generation pages in a ViewPager2, opening on the page index passed as the "type"
 * extra. Swiping is turned off, so the page changes only through onItems, which a
 * NotifyTabSwitchEvent also calls. A FinishEvent closes the screen. On a launch where the stored
 * "RiskTip" flag is still false, a one-time tip dialog is shown before the pages are set up.
 */
package com.cynemex.aimusic403.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.hongcaob.yinyue.R
import com.cynemex.aimusic403.databinding.ActivityGenerateBinding
import com.cynemex.aimusic403.db.ImmersionBarHelper
import com.cynemex.aimusic403.dialog.PublicDialogSingle
import com.cynemex.aimusic403.event.FinishEvent
import com.cynemex.aimusic403.event.NotifyTabSwitchEvent
import com.cynemex.aimusic403.util.MusicHelper
import com.cynemex.aimusic403.util.AppStartupHelper
import com.cynemex.aimusic403.util.ToastUtils2

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

class GenerateMainActivity : BaseActivity<ActivityGenerateBinding>() {
    var mType = 0
    private fun initTip() {
        // The flag is stored before the dialog is shown, so later launches skip the dialog once
        // the flag reads true, whether or not the user acted on it.
        if (!(AppStartupHelper.get("RiskTip", false) as Boolean)) {
            AppStartupHelper.put("RiskTip", true)
            val dialog = PublicDialogSingle.ofType(5)
            dialog.setCallback { }
            dialog.show(supportFragmentManager, "DialogTipAiFirst")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doneFinishEvent(event: FinishEvent?) {
        finish()
    }

    override fun init() {
        // A missing extra gives 0, the first page.
        mType = intent.getIntExtra("type", 0)
        ImmersionBarHelper.setupImmersionBar(this)
        initTip()
        if (!MusicHelper.isNetworkConnected(this)) ToastUtils2.showToast(this, "无网络连接，请检查网络设置")
        // The adapter must be attached before onItems runs, because setCurrentItem needs the
        // adapter's page count.
        initFragment()
        onItems(mType)
    }

    private val adapterFragmentPager = AdapterFragmentPager(this)
    fun initFragment() {
        viewBinding.viewPager.adapter = adapterFragmentPager
        // With only three pages, a limit of 3 keeps all of them alive beside the current one, so
        // switching pages does not recreate them.
        viewBinding.viewPager.offscreenPageLimit = 3
        // Swipes are ignored; pages change only through setCurrentItem calls.
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.viewPager.adapter = adapterFragmentPager
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabSwitchEvent(event: NotifyTabSwitchEvent?) {
        // The `!!` throws if a null event is ever posted; the tag is used directly as the page
        // index.
        onItems(event!!.tag)
    }

    /**
     * Set in onDestroy before the superclass call; nothing in this class reads it.
     */
    var onDestoryTag = false
    override fun onDestroy() {
        onDestoryTag = true
        super.onDestroy()
    }

    fun onItems(id: Int) {
        // Passing false jumps straight to the page with no scroll animation.
        viewBinding.viewPager.setCurrentItem(id, false)
    }

    class AdapterFragmentPager(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * Each fragment is built once in init and handed out by position, so getItemCount is 3 and
         * position 0 to 2 maps to Generate1 to Generate3.
         */
        val fragments: MutableList<Fragment>

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        init {
            fragments = ArrayList()
            fragments.add(Generate1Fragment())
            fragments.add(Generate2Fragment())
            fragments.add(Generate3Fragment())
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_generate
    }

    override fun isUserEvent(): Boolean
        = true

    companion object {
        @JvmStatic
        fun startIntent(context: Context, type: Int) {
            // The "type" key must match the one read in init.
            val starter = Intent(context, GenerateMainActivity::class.java)
            //参数在这里
            starter.putExtra("type", type)
            context.startActivity(starter)
        }
    }
}
