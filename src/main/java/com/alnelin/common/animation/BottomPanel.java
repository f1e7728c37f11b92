/*
 * Slides a panel up from below while fading a backdrop to a translucent overlay, then reverses
 * both to hide it. Show and hide each build an AnimatorSet that runs an alpha-only background
 * color animation through ArgbEvaluator together with a translationY animation sized by the
 * panel's measured height. At show start the container becomes visible, clickable and wired to
 * this object, so a tap on it calls onClick and hides the panel; the end of a hide undoes all
 * three. A visible flag and two optional listeners report progress.
 */
package com.alnelin.common.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * Bottom Panel Helper class.
 * 底部面板操作类
 */
public class BottomPanel implements View.OnClickListener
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
	 * 是否可见
	 */
	private boolean visible;

	/**
	 * Told onShowStart just before a show, and onHideStart, onTransitionStart and onTransitionEnd
	 * over a hide. hideImmediately also calls its onTransitionEnd.
	 */
	private BottomPanelListener transitionListener;

	/**
	 * Used only during a show: told onTransitionStart when it begins and onTransitionEnd when it
	 * ends.
	 */
	private BottomPanelListener visibilityListener;

	/**
	 * 构造带有蒙版的底部面板
	 *
	 * @param panelView      显示的视图
	 * @param backgroundView 背景视图, 最好是全屏的
	 * @param containerView  本控件的容器视图, 透明色最好是 0x00000000 ,不然动画渐变变色的时候会有问题
	 */
	public BottomPanel(View containerView, View backgroundView, View panelView)
	{
		this.backgroundView = backgroundView;
		this.panelView = panelView;
		this.containerView = containerView;
		// Left unclickable until the start handler in animateShow enables it.
		this.containerView.setClickable(false);
	}

	/**
	 * 计时监听器 用于监听进入,动画完毕 如果没有设置监听器则不会执行
	 *
	 * @param listener
	 */
	public void setTransitionListener(BottomPanelListener listener)
	{
		transitionListener = listener;
	}

	/**
	 * 可见性监听器 用于监听进入,动画完毕 如果没有设置监听器则不会执行
	 *
	 * @param listener
	 */
	public void setVisibilityListener(BottomPanelListener listener)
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
		// ArgbEvaluator moves only the alpha byte and keeps the start color's RGB. From the
		// default 0x00000000 to 0x77000000, alpha goes from 0 to 119, so halfway through it is 0 +
		// (int)(0.5 * 119) = 59.
		backgroundAnimation.setEvaluator(new ArgbEvaluator());

		// Starts one measured height below its laid-out position (for example 400 for a 400-pixel
		// panel) and ends at 0. A panel that has never been measured reports 0 and does not move.
		ObjectAnimator panelAnimation = ObjectAnimator
				.ofFloat(panelView,
						"translationY",
						panelView
								.getMeasuredHeight(),
						0);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(backgroundAnimation,
				panelAnimation);
		animatorSet.setDuration(animDuration);
		animatorSet.addListener(new Animator
				.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				containerView.setVisibility(View.VISIBLE);
				containerView.setClickable(true);
				containerView.setOnClickListener(BottomPanel.this);
				// Set at the start rather than the end, so isVisible is already true while the
				// panel is still sliding in.
				visible = true;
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
		// transitionListener hears only onShowStart during a show; the start and end callbacks of
		// a show go to visibilityListener.
		if (transitionListener != null)
			transitionListener.onShowStart();
		animatorSet.start();
	}

	/**
	 * 面板隐藏动画
	 */
	public void animateHide(final int duration)
	{
		// Remembered so that a tap on the container hides with the same duration. animateShow does
		// not change it, so it stays 300 until a hide sets it.
		animationDuration = duration;

		ObjectAnimator backgroundAnimation = ObjectAnimator
				.ofInt(backgroundView,
						"backgroundColor",
						overlayColor,
						transparentColor);
		// Here the start color is overlayColor, so its RGB is kept while its alpha falls to the
		// alpha of transparentColor.
		backgroundAnimation.setEvaluator(new ArgbEvaluator());

		ObjectAnimator panelAnimation = ObjectAnimator
				.ofFloat(panelView,
						"translationY",
						0,
						panelView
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
				// Cleared only when the slide-out ends, so during a hide the container is still
				// clickable and another tap starts another hide.
				containerView.setVisibility(View.INVISIBLE);
				containerView.setClickable(false);
				containerView.setOnClickListener(null);
				visible = false;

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
		if (transitionListener != null)
			transitionListener.onHideStart();
		animatorSet.start();
	}

	/**
	 * 面板隐藏动画
	 */
	public void dismiss()
	{
		animateHide(300);
	}

	/**
	 * 立即隐藏面板
	 */
	public void hideImmediately()
	{
		// Skips the animation, so the backdrop color and panel translation stay wherever they
		// were.
		containerView.setVisibility(View.INVISIBLE);
		containerView.setClickable(false);
		containerView.setOnClickListener(null);
		visible = false;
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
		// Reached through the listener set at show start, and uses the last duration passed to
		// animateHide.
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
	 * 是否可见
	 *
	 * @return
	 */
	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * 面板转换监听器
	 */
	public interface BottomPanelListener
	{
		/**
		 * 面板转换结束
		 */
		void onTransitionEnd();

		/**
		 * 面板转换开始
		 */
		void onTransitionStart();

		/**
		 * 开始隐藏
		 */
		void onHideStart();

		/**
		 * 开始显示
		 */
		void onShowStart();
	}
}
