package com.gardabex.game.util;

/**
 * DigitUtil Class
 * <br>直接处理整型的类，专注于处理分位
 *
 */
public class DigitUtil {

	/**
	 * 将整型数分位，转换成char型数组.
	 * @param num 要处理的整型数
	 * @param digits char[]型，用于存放分位后的数字
	 * @return 返回有效数字在数组中的起始位置
	 */
	public static int intToChar(int num, char[] digits) {
		// Digits are written right-aligned, and cells before the returned index keep their old
		// contents. Example: 305 into 5 cells fills 2..4 with '3','0','5' and returns 2.
		final int length = digits.length; // 得到结果字符数组的尺寸

		int small = 10, big = 100; // small:当前位的除数；big:当前位的取模数

		int bit = num % small; // 取 num 的个位
		// 0 fills only the last cell, which makes the returned start length - 1.
		digits[length - 1] = (char) (bit + '0'); // 放置num的个位到结果数组的最后一个位置
		num -= bit; // 把num中的个位去掉

		int i = length - 2; // char[i]位置

		// Stops once no higher digits remain, or when the array is full. Example: 12345 into 3
		// cells keeps "345" and returns 0.
		while (i >= 0 && num >= small) {
			bit = num % big; // 取 num 的当前位及以下

			digits[i] = (char) (bit / small + '0'); // 放置num的当前位到结果数组的位置 i

			num -= bit; // 把num中的当前位去掉

			small = big; // 下一位的除数
			big *= 10; // 下一位的取模数

			--i;
		}

		return ++i; // i 应该最小有意义的位置
	}

	/**
	 * 将整型数分位，转换成整型数组
	 * @param num 要处理的整型数
	 * @param digits 整型型，用于存放分位后的数字（"传地址"）
	 * @return 返回有效数字的起始位置（数组中此位置开始有效直到结尾）。
	 */
	public static int intToDigits(int num, int[] digits) {
		return intToDigits(num, digits, digits.length);
	}
	
	/**
	 * 将整型数分位，转换成整型数组
	 * @param num 要处理的整型数
	 * @param digits 整型型，用于存放分位后的数字
	 * @param length 使用的数组长度
	 * @return 返回有效数字的起始位置（数组中此位置开始有效直到 length）。
	 */
	public static int intToDigits(int num, int[] digits, int length) {
		// Same rules as intToChar, limited to the first length cells: 305 with length 4 fills 1..3
		// and returns 1.
		int small = 10, big = 100; // small:当前位的除数；big:当前位的取模数

		int bit = num % small; // 取 num 的个位
		digits[length - 1] = bit; // 放置num的个位到结果数组的最后一个位置
		num -= bit; // 把num中的个位去掉

		int i = length - 2; // digits[i]位置

		while (i >= 0 && num >= small) {
			bit = num % big; // 取 num 的当前位及以下
			digits[i] = bit / small; // 放置num的当前位到结果数组的位置 i
			num -= bit; // 把num中的当前位去掉
			small = big; // 下一位的除数
			big *= 10; // 下一位的取模数
			--i;
		}

		return ++i; // i 应该最小有意义的位置
	}



}
