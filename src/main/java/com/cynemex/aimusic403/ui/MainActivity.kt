/*
 * Runs the main screen: a three-tab pager, a bottom play panel with a spinning cover and circular
 * progress, and a full-screen PlayingFragment, all sharing one ExoPlayer held in the companion
 * object. EventBus events pick which list becomes MyApplication's musicBeans: mainActivityDateSame
 * when mListTag is 2, or mainActivityDate when it is 3. The chosen list is rebuilt into
 * mediaItems, and playback starts once the player reports the playlist change. Player callbacks
 * and an 800 ms polling handler keep mIsPlaying, mMusicBean, playPosition and the panel in step.
 * init must run before a PlayingEvent of tag 4 creates the player, and onDestroy sets onDestoryTag
 * before releasing it.
 */
package com.cynemex.aimusic403.ui

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.hongcaob.yinyue.R
import com.cynemex.aimusic403.MyApplication
import com.cynemex.aimusic403.bean.BACKGROUNDEVENT
import com.cynemex.aimusic403.bean.MusicBean
import com.cynemex.aimusic403.bean.NextBus
import com.cynemex.aimusic403.databinding.ActivityMainBinding
import com.cynemex.aimusic403.db.DatabaseSingle
import com.cynemex.aimusic403.db.FavoriteMusicStore
import com.cynemex.aimusic403.db.ImmersionBarHelper
import com.cynemex.aimusic403.dialog.PublicDialog
import com.cynemex.aimusic403.dialog.PublicDialogSingle
import com.cynemex.aimusic403.event.AdapterStatueEvent
import com.cynemex.aimusic403.event.FinishChangeEvent
import com.cynemex.aimusic403.event.HistoryRefreshEvent
import com.cynemex.aimusic403.event.PlayingEvent
import com.cynemex.aimusic403.event.PlayingFragmentEvent
import com.cynemex.aimusic403.event.VideoRecordEventBus
import com.cynemex.aimusic403.net.CacheUtils
import com.cynemex.aimusic403.net.ai.AiMusicInterface
import com.cynemex.aimusic403.net.constants.SysConfigEnum
import com.cynemex.aimusic403.net.event.AutoLoginEvent
import com.cynemex.aimusic403.util.MusicHelper
import com.cynemex.aimusic403.util.AppStartupHelper
import com.cynemex.aimusic403.util.ToastUtils2
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Created on the first polling tick that sees playback, then only resumed or paused so the
     * cover keeps its angle; cancelled and nulled in onDestroy.
     */
    var objectAnimator: ObjectAnimator? = null
    /**
     * Built with the activity so its fragments list exists before initFragment; historyDateMusic
     * and initDates fall back to its entries by index.
     */
    private val adapterFragmentPager: AdapterFragmentPager = AdapterFragmentPager(this)
    /**
     * True while the contentFrame slide animation runs; onBackPressed ignores presses during that
     * time.
     */
    private var mAnimation: Boolean = false
    /**
     * Set in initPlaceFragment; the handler, events and player callbacks dereference it with !!,
     * so it must exist before any of them run.
     */
    var playingFragment: PlayingFragment? = null
    /**
     * One-shot request: set before a playlist replacement, then cleared by onTimelineChanged,
     * which starts playback when it sees PLAYLIST_CHANGED.
     */
    private var flagStartMusic = false
    /**
     * Copy of the loadModelData result and the source list for mListTag 2; while null, tab2 shows
     * progress instead of switching. Cleared in onDestroy.
     */
    var mainActivityDateSame: List<MusicBean>? = null
    /**
     * Copy of the history list from loadHistoryData and the source list for mListTag 3; left
     * unchanged when logged out.
     */
    var mainActivityDate: List<MusicBean>? = null;


    /**
     * Set first in onDestroy so the polling loop and the delayed 200 ms handler stop touching the
     * player before it is released.
     */
    var onDestoryTag = false
    /**
     * Kept index-aligned with MyApplication's musicBeans, so tag_position and indexOfAudio results
     * can be passed to setMediaItems directly.
     */
    private var mediaItems: List<MediaItem>? = null
    /**
     * True when init ran logged out; the next successful AutoLoginEvent then runs initVideoTask
     * once and clears it.
     */
    private var mFlagInitVideoTask = false
    /**
     * Main-looper polling loop on message 1. Each tick reschedules itself 800 ms later, so it runs
     * for the activity's whole life until onDestoryTag is seen.
     */
    @SuppressLint("HandlerLeak")
    var handlerAnimation: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            //正在销毁，就取消消息
            if (onDestoryTag) {
                // Drops any queued tick and returns without rescheduling, which ends the loop.
                removeMessages(1);
                return;
            }
            try {
                // mIsPlaying is written by onIsPlayingChanged and changePlay; before the player
                // exists it is false and ticks only check the animator.
                if (mIsPlaying) {
                    val currentPosition = mPlayer!!.currentPosition
                    val duration = mPlayer!!.duration
                    playingFragment!!.updatePosition(currentPosition)

                    // Max is reset on every tick because the duration is only known once the
                    // current item is ready.
                    viewBinding.circleProgress.setMaxProgress(duration)
                    viewBinding.circleProgress.setProgress(currentPosition)
                    if (objectAnimator == null) {
                        objectAnimator = MusicHelper.createRotateAnimator(viewBinding.panelImage)
                        objectAnimator!!.start()
                    } else {
                        objectAnimator!!.resume();
                    }

                    // Detects automatic advances: the bean at the player's index is compared with
                    // isCurrentAudio. isLingGan lists use the index directly; the other lists map
                    // it through getPlayableBean.
                    var isNextIndex = false
                    val currentIndex = mPlayer!!.currentMediaItemIndex
                    if (isLingGan()) {
                        if (!MyApplication.getContext().isCurrentAudio(MyApplication.getContext().musicBeans[currentIndex].audioUrl)) {
                            Log.e("url", "判断不是当前bean歌曲    ${mMusicBean!!.title}  ${MyApplication.getContext().musicBeans[currentIndex].title}")
                            mMusicBean = MyApplication.getContext().musicBeans[currentIndex]
                            isNextIndex = true
                        }
                    } else {
                        if (!MyApplication.getContext().isCurrentAudio(MyApplication.getPlayableBean(MyApplication.getContext().musicBeans, currentIndex).audioUrl)) {
                            Log.e("url", "判断不是当前bean歌曲    ${mMusicBean!!.title}  ${MyApplication.getPlayableBean(MyApplication.getContext().musicBeans, currentIndex).title}")
                            mMusicBean = MyApplication.getPlayableBean(MyApplication.getContext().musicBeans, currentIndex)
                            isNextIndex = true
                        }
                    }
                    // Track changes are found by polling, so this UI refresh runs up to 800 ms
                    // after the player advances. playPosition keeps the player's current item index.
                    if (isNextIndex) {
                        MyApplication.playPosition = currentIndex
                        startRefreshMusicDate()
                        playingFragment!!.refreshPlayList()
                        playingFragment!!.refreshPlayerUi()
                        // Posts tags 0 and 1, the same pair sent by closePlayPannel and
                        // onIsPlayingChanged.
                        EventBus.getDefault().post(AdapterStatueEvent(0))
                        EventBus.getDefault().post(AdapterStatueEvent(1))
                    }

                } else {
                    // Pausing instead of cancelling keeps the rotation so the next playing tick
                    // can resume it.
                    if (objectAnimator != null) {
                        if (objectAnimator!!.isRunning) {
                            objectAnimator!!.pause()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 每隔800毫秒发送一次消息
            sendEmptyMessageDelayed(1, 800)
        }
    }

    override fun initContentView(bundle: Bundle?): Int {
        return R.layout.activity_main
    }

    /**
     * Setup order matters: the pager adapter is set before initPlaceFragment attaches
     * PlayingFragment, and polling starts before the player exists. The player itself is only
     * created by a later PlayingEvent with tag 4.
     */
    override fun init() {
        if (!MusicHelper.isNetworkConnected(this@MainActivity)) {
            ToastUtils2.showToast(this@MainActivity, "无网络连接，请检查网络设置")
        }
        // TextUtils.isEmpty treats null as empty, so a missing config value hides the marquee too.
        var marqueeText = CacheUtils.getConfig(SysConfigEnum.AITOOL_MUSIC_SYSTEM_TIPS)
        viewBinding.marqueeText.visibility = if (TextUtils.isEmpty(marqueeText)) View.GONE else View.VISIBLE
        viewBinding.marqueeText.text = marqueeText;
        // initPlayer applies the repeat mode to the new player.
        MyApplication.repeatMode = Player.REPEAT_MODE_ALL;
        MyApplication.isInBackground = false;
        MyApplication.getContext().isReady = false;
        // Starts on list 2 because initDates first fills musicBeans and mediaItems from the model
        // list. A first tag-2 selection then reuses mediaItems without rebuilding.
        mListTag = 2;
        MyApplication.playPosition = 0;
        ImmersionBarHelper.setupImmersionBar(this);
        initFragment()
        initTip()

        viewBinding.panelImage.setCircle(true)
        viewBinding.tab1.setOnClickListener { onItems(0) }
        // mainActivityDateSame stays null until loadModelData returns, so an early tap only shows
        // progress; initDates closes it on load.
        viewBinding.tab2.setOnClickListener {
            if (mainActivityDateSame == null) {
                showProgress()
            } else {
                onItems(1)
            }
        }
        viewBinding.closeImage.setOnClickListener { closePlayPannel() }
        viewBinding.tab3.setOnClickListener { onItems(2) }
        // Opens the full player for the current song. listType 2 or 3 matches isLingGan, and both
        // flags true make dotMusic skip the toggle and show contentFrame.
        viewBinding.playPanel.setOnClickListener {
            val listType = if (isLingGan()) 2 else 3
            val currentPosition = mPlayer!!.currentPosition

            EventBus.getDefault().post(PlayingEvent(listType, currentPosition.toInt(), true, true))
        }
        // Video tasks need a login; when logged out the work is deferred to loginEvent.
        mFlagInitVideoTask = false;
        if (CacheUtils.isLogin()) {
            initVideoTask();
        } else {
            mFlagInitVideoTask = true;
        }
        // Starts the polling loop; it runs harmlessly while mPlayer is null because mIsPlaying is
        // still false.
        handlerAnimation.sendEmptyMessage(1);
        initPlaceFragment()
        viewBinding.tab1.isSelected = true;
        viewBinding.viewPager.setCurrentItem(0, false)
    }

    /**
     * Hides the panel and releases keep-screen-on. Playback is paused through changePlay only if
     * playing, and adapters are told to refresh.
     */
    private fun closePlayPannel() {
        llPlayPanelVisibilityGone(true);
        if (mIsPlaying) {
            changePlay()
            EventBus.getDefault().post(AdapterStatueEvent(0))
            EventBus.getDefault().post(AdapterStatueEvent(1))
        }

    }

    /**
     * Flips mIsPlaying at once instead of waiting for onIsPlayingChanged, so the panel and polling
     * see the new state immediately. The listener later overwrites it with the player's real
     * state.
     */
    private fun changePlay() {

        if (mPlayer != null) {
            if (!mIsPlaying) {
                dispatchPlay(mPlayer!!);
                mIsPlaying = true;
            } else {
                mIsPlaying = false;
                mPlayer!!.pause();
            }
        }


    }

    /**
     * Shows dialog type 5 once: the RiskTip flag is stored before the dialog is shown, so it is
     * not shown again even if it is dismissed at once.
     */
    private fun initTip() {
        var riskTipShown = AppStartupHelper.get("RiskTip", false) as Boolean
        if (riskTipShown == false) {
            AppStartupHelper.put("RiskTip", true)
            var dialogInformation = PublicDialogSingle.ofType(5)
            dialogInformation.setCallback {

            }
            dialogInformation.show(supportFragmentManager, "DialogTipAiFirst")
        }
    }

    /**
     * Treated as true while no song is current, so the direct-index mapping is the default.
     */
    fun isLingGan(): Boolean = if (mMusicBean != null) mMusicBean!!.isSame else true

    /**
     * Loads all video task rows on the IO dispatcher, then, back on Main, requests results for
     * each favorite whose taskId matches. With duplicate taskIds, a bean is requested once per
     * matching row.
     */
    private fun initVideoTask() {

        lifecycleScope.launch(Dispatchers.Main) {
            val videoTaskList = withContext(Dispatchers.IO) {
                DatabaseSingle.instance.db.videoTaskInfoDao().getAll()
            }
            if (!videoTaskList.isNullOrEmpty()) {
                videoTaskList.forEach { info ->
                    FavoriteMusicStore.getFavorites().forEach { bean ->
                        if (info.taskId == bean.taskId) {
                            AiMusicInterface.taskIdToResultResponseNetworkIO(bean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Tab indices 0 to 2 follow the pager's page order, so selection state and the visible page
     * always change together.
     */
    private fun onItems(i: Int) {
        viewBinding.tab1.isSelected = i == 0;
        viewBinding.tab2.isSelected = i == 1;
        viewBinding.tab3.isSelected = i == 2;

        viewBinding.viewPager.setCurrentItem(i, false)
    }

    /**
     * flagRereshMusic is false only from initDates, while the model list is being installed.
     * Events pass true so a playing history list is swapped in place.
     */
    fun historyDateMusic(flagRereshMusic: Boolean) {
        // Index 1 relies on the fixed page order in AdapterFragmentPager: Home, MusicRecord,
        // Setting. The pager's own page comes first, as after a restore it is not the prebuilt one.
        val mineFragment = (supportFragmentManager.findFragmentByTag("f1") ?: adapterFragmentPager.fragments[1]) as MusicRecordFragment
        if (CacheUtils.isLogin()) {
            AiMusicInterface.loadHistoryData {

                // A fresh ArrayList, so mainActivityDate does not share the callback's list
                // object.
                mainActivityDate = ArrayList<MusicBean>(it)
                mineFragment.setMusicList(it)
                // Only when history is playing (not isLingGan) does the new list replace
                // musicBeans. The player items are then rebuilt at the current song's index, which
                // indexOfAudio finds, given currentMediaItemIndex as its third argument.
                if (!isLingGan()) {
                    MyApplication.getContext().musicBeans = mainActivityDate
                    if (flagRereshMusic) {
                        playingFragment!!.refreshPlayList()
                        playingFragment!!.refreshPlayerUi()
                        initMusicList(MyApplication.getContext().musicBeans, MyApplication.indexOfAudio(MyApplication.getContext().musicBeans, mMusicBean, mPlayer!!.currentMediaItemIndex))
                    }
                }
            }
        } else {
            mineFragment.setMusicList(null)
        }
    }

    /**
     * PlayingFragment must exist before initPlayer, which attaches the player to its playerView.
     * After a restore the fragment manager already holds one, which is kept.
     */
    fun initPlaceFragment() {
        try {
            playingFragment = supportFragmentManager.findFragmentById(com.mobile.auth.R.id.content) as PlayingFragment? ?: PlayingFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(com.mobile.auth.R.id.content, playingFragment!!)
            // Added to the back stack, but onBackPressed is overridden and handles back without
            // popping it.
            fragmentTransaction.addToBackStack(null)

            fragmentTransaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pauseVideo() {
        if (mPlayer != null) {
            mPlayer!!.pause()
        }
    }

    /**
     * Hides both the panel and the full player, pausing first if needed; mPlayer must already
     * exist because of the !!.
     */
    fun placeFragmentGone() {
        llPlayPanelVisibilityGone(true);
        if (mPlayer!!.isPlaying) {
            pauseVideo()
        }
        contentViewVisible(false);
    }

    /**
     * flag true slides contentFrame in with ani_trans, false out with ani_trans2. Visibility
     * changes right after the animation starts; mAnimation tracks it until it ends.
     */
    fun contentViewVisible(flag: Boolean) {


        val operatingAnim =
            AnimationUtils.loadAnimation(this, if (flag) R.anim.ani_trans else R.anim.ani_trans2);
        operatingAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                mAnimation = false;
            }

            override fun onAnimationStart(animation: Animation?) {
                mAnimation = true;
            }

        })
        viewBinding.contentFrame.startAnimation(operatingAnim)
        viewBinding.contentFrame.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /**
     * flag true hides the panel and lets the screen sleep; false shows it and keeps the screen on
     * during playback.
     */
    fun llPlayPanelVisibilityGone(flag: Boolean) {
        if (flag) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        viewBinding.playPanel.visibility = if (flag) View.GONE else View.VISIBLE
    }

    fun initFragment() {
        viewBinding.viewPager.setAdapter(adapterFragmentPager);
        // A limit of 3 keeps all three pages alive, and swiping is disabled so only onItems
        // changes pages.
        viewBinding.viewPager.setOffscreenPageLimit(3);
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.setAdapter(adapterFragmentPager);
    }

    override fun isUserEvent(): Boolean {
        return true;
    }

    /**
     * Going to the background pauses and hides the panel, but only while something is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(bus: BACKGROUNDEVENT?) {
        if (mIsPlaying) {
            closePlayPannel();
        }
    }

    /**
     * Reloads history; if a history list is playing, the player's playlist is rebuilt from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(bus: VideoRecordEventBus?) {
        historyDateMusic(true)
    }

    /**
     * Called once a new playlist is set; prepare is needed after setMediaItems before
     * playWhenReady starts sound.
     */
    fun startMusicPlay() {
        mPlayer!!.prepare()
        mPlayer!!.playWhenReady = true
    }

    /**
     * mediaItems is rebuilt from the given list so that later index-based setMediaItems calls line
     * up with musicBeans.
     */
    private fun initMusicList(musicBeans: List<MusicBean>, position: Int) {
        mediaItems = MyApplication.toMediaItems(musicBeans)
        mPlayer!!.setMediaItems(mediaItems!!, position, 0L)
    }

    /**
     * Resumes from any state: IDLE (after an error or stop) needs prepare, and ENDED seeks to the
     * current item's default position before play.
     */
    private fun dispatchPlay(player: Player) {

        when (player.playbackState) {
            Player.STATE_IDLE -> {
                player.prepare();//异常或者停止之后再次播放时，需要重新准备资源
            }
            Player.STATE_ENDED -> {//播放完成
                //重新播放
                player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
            }
        }
        player.play()
    }


    /**
     * Runs the deferred video-task scan only once, after the first successful login that follows a
     * logged-out init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: AutoLoginEvent?) {
        if (event != null && event.isSuccess) {
            if (mFlagInitVideoTask) {
                mFlagInitVideoTask = false
                initVideoTask();
            }
        }
    }

    /**
     * Each NextBus starts a new generateMusic request for the carried bean; nothing here tracks
     * duplicates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playEvent(event: NextBus) {

        Log.e("dbg", "开始生成歌曲 event = ${event.musicBean.taskId}");
        AiMusicInterface().generateMusic(event.musicBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderEvent(event: HistoryRefreshEvent?) {
        historyDateMusic(true)
    }

    /**
     * Dispatches on event.tag. 0 jumps within the current mediaItems without autostart. 1 rebuilds
     * from musicBeans at the current index and autostarts. 2 and 3 select a song from the model or
     * history list. 4 creates the player. For example, tag 3 while mListTag is 2 switches to 3,
     * makes mainActivityDate the musicBeans, rebuilds items at indexOfAudio's index, and
     * flagStartMusic makes onTimelineChanged start it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dotMusic(event: PlayingEvent) {
        val type = event.tag;
        if (type == 0) {
            mPlayer!!.setMediaItems(mediaItems!!, event.tag_position, 0L)
        } else if (type == 1) {
            flagStartMusic = true
            playingFragment!!.refreshPlayList();
            playingFragment!!.refreshPlayerUi();
            initMusicList(MyApplication.getContext().musicBeans, mPlayer!!.currentMediaItemIndex);
        } else if (type == 2 || type == 3) {
            if (type == 2) {
                // The current song is toggled, unless the event only opens the full player.
                if (event.isCurrentMusic) {
                    if (!event.startActivity) changePlay();
                } else {
                    // Switching from the other list needs a full rebuild; staying on list 2 reuses
                    // mediaItems, so tag_position must index mainActivityDateSame.
                    if (mListTag != 2) {
                        mListTag = 2
                        MyApplication.getContext().musicBeans = mainActivityDateSame
                        flagStartMusic = true
                        initMusicList(MyApplication.getContext().musicBeans, event.tag_position);
                        playingFragment!!.resetDuration()
                    } else {
                        flagStartMusic = true
                        playingFragment!!.resetDuration()
                        mPlayer!!.setMediaItems(mediaItems!!, event.tag_position, 0L);
                    }
                }
            } else {
                if (event.isCurrentMusic) {
                    if (!event.startActivity) {
                        changePlay();
                    }
                } else {
                    if (mListTag != 3) {
                        mListTag = 3
                        MyApplication.getContext().musicBeans = mainActivityDate
                        flagStartMusic = true
                        // History songs are found by bean rather than by tag_position, with 0
                        // given as indexOfAudio's third argument.
                        initMusicList(MyApplication.getContext().musicBeans, MyApplication.indexOfAudio(MyApplication.getContext().musicBeans, event.musicBean, 0));
                        playingFragment!!.resetDuration()
                    } else {
                        flagStartMusic = true
                        playingFragment!!.resetDuration()
                        val indexOfAudio = MyApplication.indexOfAudio(MyApplication.getContext().musicBeans, event.musicBean, 0);
                        mPlayer!!.setMediaItems(mediaItems!!, indexOfAudio, 0L);
                    }
                }
            }
            // Opening the full player also starts playback if nothing is playing, then slides
            // contentFrame in.
            if (event.startActivity) {
                playingFragment!!.refreshPlayList();
                playingFragment!!.refreshPlayerUi();
                if (!mIsPlaying) {
                    playingFragment!!.resetDuration();
                    startMusicPlay();
                }
                contentViewVisible(true);
            }
        } else if (type == 4) {
            // Creates the player only on the first tag-4 event; later ones find mPlayer set and do
            // nothing.
            initPlayer()
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishChangeEveng(event: FinishChangeEvent?) {
        if (event != null) {
            val tag = event.tab;
            onItems(tag);
        }
    }

    /**
     * Back is ignored during the slide animation. With the full player shown, it first closes the
     * playlist panel, then returns to the mini panel. Otherwise it asks for exit confirmation, and
     * a callback value of "1" finishes.
     */
    override fun onBackPressed() {
        try {
            if (mAnimation) {
                return;
            }

            if (viewBinding.contentFrame.visibility == View.VISIBLE) {
                //取消播放列表，并且退出播放器
                if (playingFragment!!.isPanelVisible) {
                    playingFragment!!.showPanel(1, false);
                } else {
                    llPlayPanelVisibilityGone(false);
                    contentViewVisible(false);
                }
            } else {
                var fragment = PublicDialog.newInstance(2);
                fragment.setCallback {
                    if (it == "1") {
                        finish();
                    }
                }
                fragment.show(supportFragmentManager, "MainDIAlog");
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    private fun initPlayer() {

        if (mPlayer == null) {
            mPlayer = ExoPlayer.Builder(this).build()
            // The player is attached to PlayingFragment's view, so initPlaceFragment must have
            // run; a timeout of Int.MAX_VALUE keeps the controls shown.
            playingFragment!!.viewBinding.playerView.setPlayer(mPlayer)
            playingFragment!!.viewBinding.playerView.setShowTimeoutMs(Int.MAX_VALUE)


            // Uses the repeat mode that init set to REPEAT_MODE_ALL.
            mPlayer!!.repeatMode = MyApplication.repeatMode
            mPlayer!!.addListener(object : Player.Listener {

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Log.e("ExoPlayer", "ExoPlayer.onPlayerError  error = ${error.message}");

                    // Offline errors only show a toast. Online, the next item is played unless
                    // this is the last one: with 5 beans, an error at index 4 does not advance
                    // even under REPEAT_MODE_ALL.
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showLong("当前无网络，无法播放歌曲")
                    } else {
                        ToastUtils.showLong("" + error.message)
                        //播放错误。换下一曲子播放
                        val currentIndex = mPlayer!!.currentMediaItemIndex
                        try {
                            if (currentIndex < MyApplication.getContext().musicBeans!!.size - 1) {
                                mPlayer!!.seekToNext();
                            }
                        } catch (e: Exception) {
                            e.printStackTrace();
                        }

                    }

                }

                // Playlist replacements consume a pending flagStartMusic; other timeline reasons
                // never start playback.
                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    Log.e("ExoPlayer", "ExoPlayer.onTimelineChanged  reason  = $reason");
                    if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
                        Log.e("ExoPlayer", "onTimelineChanged  reason=TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED 播放列表发生更改");
                        if (flagStartMusic) {
                            flagStartMusic = false;
                            startMusicPlay();
                        }
                    }
                }

                // Turns READY into PlayingFragmentEvent(0), and IDLE or ENDED into
                // PlayingFragmentEvent(1); BUFFERING posts nothing.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState);
                    try {


                        Log.e("ExoPlayer", "ExoPlayer.onPlaybackStateChanged  playbackState = ${playbackState}");
                        when (playbackState) {
                            Player.STATE_READY -> {
                                EventBus.getDefault().post(PlayingFragmentEvent(0));
                            }

                            Player.STATE_IDLE -> {
                                EventBus.getDefault().post(PlayingFragmentEvent(1));
                            }

                            Player.STATE_ENDED -> {
                                Log.e("ExoPlayer", "ExoPlayer.STATE_ENDED  STATE_ENDED  ");
                                EventBus.getDefault().post(PlayingFragmentEvent(1));
                            }

                            else -> {}

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The player's real state overwrites mIsPlaying here, and the panel and
                // keep-screen-on follow it.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying);
                    Log.e("ExoPlayer", "ExoPlayer.onIsPlayingChanged  isPlaying = $isPlaying");
                    mIsPlaying = isPlaying
                    if (mIsPlaying) {
                        llPlayPanelVisibilityGone(false);
                    } else {
                        llPlayPanelVisibilityGone(true);
                    }
                    EventBus.getDefault().post(AdapterStatueEvent(0));
                    EventBus.getDefault().post(AdapterStatueEvent(1));
                }

                // The 200 ms delay defers reading currentMediaItemIndex, mMusicBean and the
                // fragment refresh until after this callback. It runs on every transition into
                // ready-and-playWhenReady, unless the activity is destroyed meanwhile.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    Log.e("ExoPlayer", "ExoPlayer.onPlayerStateChanged  playbackState = $playbackState" + "   playWhenReady=$playWhenReady");
                    if (playbackState == Player.STATE_READY && playWhenReady) {

                        // Sets progress at once rather than waiting up to 800 ms for the next
                        // polling tick.
                        val currentPosition = mPlayer!!.currentPosition
                        val duration = mPlayer!!.duration

                        viewBinding.circleProgress.setMaxProgress(duration)
                        viewBinding.circleProgress.setProgress(currentPosition)

                        object : Handler(Looper.myLooper()!!) {
                            override fun handleMessage(msg: Message) {
                                super.handleMessage(msg)
                                //正在销毁，播放器已释放
                                if (onDestoryTag) return
                                val currentIndex = mPlayer!!.currentMediaItemIndex;
                                Log.e("ExoPlayer", "延迟200 ExoPlayer.onPlayerStateChanged  playbackState = " + playbackState + "   currentIndex=" + currentIndex);
                                MyApplication.playPosition = currentIndex
                                // Uses the same index-to-bean mapping as the polling loop, so both
                                // agree on mMusicBean.
                                mMusicBean = if (!isLingGan()) {
                                    MyApplication.getPlayableBean(MyApplication.getContext().musicBeans, currentIndex)
                                } else {
                                    MyApplication.getContext().musicBeans[currentIndex]
                                }
                                playingFragment!!.refreshPlayList();
                                playingFragment!!.refreshPlayerUi();
                                startRefreshMusicDate()
                            }
                        }.sendEmptyMessageDelayed(1, 200)
                    }
                }
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int,
                ) {
                    super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                    // Only seeks push the new position at once; automatic transitions are left to
                    // polling.
                    if (reason == Player.DISCONTINUITY_REASON_SEEK || reason == Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT) {
                        playingFragment!!.updatePosition(newPosition.positionMs)
                    }
                }

            })
            // Loads list data only once, right after the player is created.
            initDates()
        }
    }

    /**
     * Once model data loads, HomeFragment's list, musicBeans, mediaItems and the player playlist
     * are all set from it. flagStartMusic is not set, so nothing auto-plays. History is requested
     * with flagRereshMusic false so the model list stays in the player.
     */
    private fun initDates() {
        // Like historyDateMusic, the pager's restored page (tag "f0") is used before the prebuilt
        // HomeFragment.
        val musicFragment = (supportFragmentManager.findFragmentByTag("f0") ?: adapterFragmentPager.fragments[0]) as HomeFragment
        AiMusicInterface.loadModelData {
            musicFragment.setupRecyclerView()
            musicFragment.musicAdapter!!.setMusicList(it);
            mainActivityDateSame = ArrayList<MusicBean>(it)
            closeProgress()
            MyApplication.getContext().musicBeans = mainActivityDateSame
            mediaItems = MyApplication.toMediaItems(MyApplication.getContext().musicBeans)
            mPlayer!!.setMediaItems(mediaItems!!)
            playingFragment!!.setupPlayList()
            playingFragment!!.refreshPlayList()
        }

        historyDateMusic(false)
    }

    @SuppressLint("HandlerLeak")
    fun startRefreshMusicDate() {
        if (!onDestoryTag) {
            if (mMusicBean != null) {
                if (!TextUtils.isEmpty(mMusicBean!!.coverUrl)) {
                    Glide.with(this)
                            .asBitmap()
                            .load(mMusicBean!!.coverUrl)
                            .apply(RequestOptions())
                            .into(object : CustomTarget<Bitmap>() {

                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    try {
                                        viewBinding.panelImage.setImageBitmap(resource)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                }
            }
        }
    }

    /**
     * onDestoryTag is set and pending ticks are removed before the player is released, so neither
     * handler reads a released or null mPlayer.
     */
    override fun onDestroy() {
        mainActivityDateSame = null
        MyApplication.isInBackground = true;
        onDestoryTag = true;
        handlerAnimation.removeMessages(1);
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy()
        releaseVideo();
        if(objectAnimator != null){
            objectAnimator!!.cancel()
            objectAnimator = null;
        }
    }

    /**
     * After this, mPlayer is null and getPlayer throws until another initPlayer call.
     */
    private fun releaseVideo() {

        if (mPlayer != null) {
            mPlayer!!.pause()
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
        }
    }

    /**
     * createFragment returns the prebuilt instances, so fragments[i] are the very pages shown,
     * except after a restore: the pager then keeps the pages it restored (tags "f0" to "f2"),
     * which the casts look up first. Their order is the tab index used by onItems and the casts.
     */
    class AdapterFragmentPager(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * Fixed page order Home, MusicRecord, Setting; it is the tab index used by onItems.
         */
        val fragments: MutableList<Fragment> = ArrayList()

        init {
            fragments.add(HomeFragment())
            fragments.add(MusicRecordFragment())
            fragments.add(SettingFragment())
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * Shared static state, read by other classes through the JvmStatic accessors; it lives as long
     * as the process, not the activity.
     */
    companion object {
        @JvmStatic
        var mIsPlaying = false
        @JvmStatic
        var mListTag = 2
        @JvmStatic
        var mMusicBean: MusicBean? = null
        @JvmStatic
        var mPlayer: ExoPlayer? = null

        @JvmStatic
        fun getPlayer(): ExoPlayer {
            return mPlayer!!
        }
    }
}
