package com.alnelin.common.animation;

import android.animation.TypeEvaluator;

/**
 * 动画 彩色评估在 0xAARRGGBB 范围
 */
public class ArgbEvaluator implements TypeEvaluator
{

	/**
	 * The evaluator holds no state, so one shared instance can serve any number of animators.
	 */
	private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

	@SuppressWarnings("unused")
	public static ArgbEvaluator getInstance()
	{
		return INSTANCE;
	}

	/**
	 * This function returns the calculated in-between value for a color
	 * animation, based on the input {@code fraction}. Only the alpha channel
	 * is interpolated; red, green and blue are taken from the start value.
	 *
	 * @param fraction   The fraction from the starting to the ending values
	 * @param startValue The start value.
	 * @param endValue   The end value.
	 * @return The start color with its alpha interpolated towards the end alpha.
	 */
	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue)
	{
		int startInt = (Integer) startValue;
		// Shift and mask split the packed int into channels of 0 to 255.
		int startA = (startInt >> 24) & 0xff;
		int startR = (startInt >> 16) & 0xff;
		int startG = (startInt >> 8) & 0xff;
		int startB = startInt & 0xff;
		int endInt = (Integer) endValue;
		int endA = (endInt >> 24) & 0xff;
		// Only alpha moves, and RGB comes from the start color. Start 0x00000000, end 0x77000000,
		// fraction 0.5: 0 + (int)(0.5 * 119) = 59, which gives 0x3B000000.
		return (startA + (int) (fraction * (endA - startA))) << 24 | startR << 16
				| startG << 8 | startB;
	}
}
