/*
 * Slides a panel down from above while fading a backdrop to a translucent overlay, then reverses
 * both to hide it. Each show or hide builds an AnimatorSet that pairs an alpha-only background
 * color animation with a translationY animation between minus the panel's measured height and 0.
 * Before starting, replaceRunningAnimation cancels whichever set was started earlier, so a hide
 * requested mid-show takes over. Show makes the container visible and wires the background view's
 * clicks to this object, so tapping the backdrop hides the panel; the end of a hide undoes this.
 */
package com.alnelin.common.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * Top Panel Helper class.
 * 顶部面板操作类
 */
public class TopPanel implements View.OnClickListener
{

	/**
	 * 面板视图
	 */
	private final View panelView;
	/**
	 * 背景视图
	 */
	private final View backgroundView;
	/**
	 * 容器 视图
	 */
	private final View containerView;

	/**
	 * 透明色
	 */
	private int transparentColor = Color.TRANSPARENT;
	/**
	 * 覆盖色
	 */
	private int overlayColor = 0x77000000;
	/**
	 * 动画持续时间
	 */
	private int animationDuration = 300;

	/**
	 * Told onTransitionStart and onTransitionEnd over a hide; hideImmediately also calls its
	 * onTransitionEnd.
	 */
	private TopPanelListener transitionListener;

	/**
	 * Told onTransitionStart and onTransitionEnd over a show.
	 */
	private TopPanelListener visibilityListener;

	/**
	 * The show or hide animation started last; the next one cancels it.
	 */
	private AnimatorSet runningAnimation;

	/**
	 * 构造带有蒙版的顶部面板
	 *
	 * @param panelView      显示的视图
	 * @param backgroundView 背景视图, 最好是全屏的
	 * @param containerView  本控件的容器视图, 透明色最好是 0x00000000 ,不然动画渐变变色的时候会有问题
	 */
	public TopPanel(View containerView, View backgroundView, View panelView)
	{
		this.backgroundView = backgroundView;
		this.panelView = panelView;
		this.containerView = containerView;
		this.containerView.setClickable(false);
	}

	/**
	 * 计时监听器 用于监听进入,动画完毕 如果没有设置监听器则不会执行
	 *
	 * @param listener
	 */
	public void setTransitionListener(TopPanelListener listener)
	{
		transitionListener = listener;
	}

	/**
	 * 可见性监听器 用于监听进入,动画完毕 如果没有设置监听器则不会执行
	 *
	 * @param listener
	 */
	public void setVisibilityListener(TopPanelListener listener)
	{
		visibilityListener = listener;
	}

	/**
	 * 面板显示动画
	 *
	 * @param animDuration
	 */
	public void animateShow(final int animDuration)
	{
		ObjectAnimator backgroundAnimation = ObjectAnimator
				.ofInt(backgroundView,
						"backgroundColor",
						transparentColor,
						overlayColor);
		backgroundAnimation.setEvaluator(new ArgbEvaluator());

		// Starts at minus the measured height (for example -300 for a 300-pixel panel), so the
		// panel begins shifted up by its full height and slides down to 0.
		ObjectAnimator panelAnimation = ObjectAnimator.ofFloat(panelView, "translationY", -panelView.getMeasuredHeight(), 0);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(backgroundAnimation, panelAnimation);
		animatorSet.setDuration(animDuration);
		animatorSet.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				containerView.setVisibility(View.VISIBLE);
				// The backdrop, not the panel, gets the listener, so tapping it calls onClick and
				// hides the panel.
				backgroundView.setClickable(true);
				backgroundView.setOnClickListener(TopPanel.this);
				if (visibilityListener != null)
				{
					visibilityListener.onTransitionStart();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				if (visibilityListener != null)
				{
					visibilityListener.onTransitionEnd();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}
		});
		// Called before start so that an earlier set still running is cancelled first. A cancelled
		// AnimatorSet still calls onAnimationEnd, so that set's end handler runs before this set's
		// start handler.
		replaceRunningAnimation(animatorSet);
		animatorSet.start();
	}

	/**
	 * 面板隐藏动画
	 */
	public void animateHide(final int duration)
	{
		// Remembered for onClick, which reuses the last hide duration; it stays 300 until a hide
		// sets it.
		animationDuration = duration;

		ObjectAnimator backgroundAnimation = ObjectAnimator
				.ofInt(backgroundView,
						"backgroundColor",
						overlayColor,
						transparentColor);
		backgroundAnimation.setEvaluator(new ArgbEvaluator());

		ObjectAnimator panelAnimation = ObjectAnimator
				.ofFloat(panelView,
						"translationY",
						0,
						-panelView
								.getMeasuredHeight());

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(backgroundAnimation,
				panelAnimation);
		animatorSet.setDuration(duration);
		animatorSet.addListener(new Animator
				.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				if (transitionListener != null)
				{
					transitionListener.onTransitionStart();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// If a show cancels this hide, this handler still runs first, and the show's start
				// handler then makes the container visible again and restores the backdrop click.
				containerView.setVisibility(View.INVISIBLE);
				backgroundView.setClickable(false);
				backgroundView.setOnClickListener(null);
				if (transitionListener != null)
				{
					transitionListener.onTransitionEnd();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{

			}
		});
		replaceRunningAnimation(animatorSet);
		animatorSet.start();
	}

	/**
	 * Cancels the show or hide animation still running; the given one, about to start, takes its
	 * place.
	 */
	private void replaceRunningAnimation(AnimatorSet animatorSet)
	{
		if (runningAnimation != null)
		{
			runningAnimation.cancel();
		}
		// The next show or hide cancels this set through the check above.
		runningAnimation = animatorSet;
	}

	/**
	 * 面板隐藏动画
	 */
	public void hide()
	{
		animateHide(300);
	}

	/**
	 * 立即隐藏面板
	 */
	public void hideImmediately()
	{
		// Skips the animation, so the backdrop color and panel translation stay as they were; only
		// the container's visibility and click state change here.
		containerView.setVisibility(View.INVISIBLE);
		containerView.setClickable(false);
		containerView.setOnClickListener(null);
		if (transitionListener != null)
		{
			transitionListener.onTransitionEnd();
		}
	}


	/**
	 * 面板显示动画
	 */
	public void show()
	{
		animateShow(300);
	}


	/**
	 * 在容器上点击调用此方法
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v)
	{
		// Reached from the backdrop's listener set at show start, and uses the last duration
		// passed to animateHide.
		animateHide(animationDuration);
	}

	public int getTransparentColor()
	{
		return transparentColor;
	}

	public void setTransparentColor(int transparentColor)
	{
		this.transparentColor = transparentColor;
	}

	public int getOverlayColor()
	{
		return overlayColor;
	}

	public void setOverlayColor(int overlayColor)
	{
		this.overlayColor = overlayColor;
	}

	/**
	 * 面板转换监听器
	 */
	public interface TopPanelListener
	{
		/**
		 * 面板转换结束
		 */
		void onTransitionEnd();

		/**
		 * 面板转换开始
		 */
		void onTransitionStart();

	}
}
