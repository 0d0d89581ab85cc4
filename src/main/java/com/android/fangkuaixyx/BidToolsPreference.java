/*
 * Stores user fields, a balance and per-date counters as strings in the "bidtools" preferences
 * through PreferencesUtil. Every accessor first checks that the shared preferencesUtil exists;
 * without it, getters return null, "0" or false, and setters do nothing. The ad and today counters
 * and the login flag use keys built from Utils.getSimpleDate() plus a suffix. When that value
 * changes, the getters read keys with nothing stored yet.
 */
package com.android.fangkuaixyx;

import android.content.Context;

/**
 * SharedPreference操作的工具类
 */
public class BidToolsPreference {
	/* Preference信息存放的配置文件名称 */
	private static final String PREFERENCE_NAME = "bidtools";

	/**
	 * Created once when the class loads and shared by every accessor.
	 */
	private static PreferencesUtil preferencesUtil = PreferencesUtil.PreferencesFactory.getPreferencesUtil(PREFERENCE_NAME);

	private static final String UNION_ID = "union_id";

		/* 用户id */
	private static final String UUID = "uuid";

	/* 用户名 */
	private static final String USER_NAME = "username";
	/* 金额 */
	private static final String MONEY = "money";



	/* 以下为用户基本信息的操作 */

	public static String getUnionId(Context context) {
		if (preferencesUtil != null) {
			return preferencesUtil.getString(context, UNION_ID);
		}
		return null;
	}

	public static void setUnionId(Context context, String unionId) {
		if (preferencesUtil != null) {
			preferencesUtil.putString(context, UNION_ID, unionId);
		}
	}

	/* 以下为用户基本信息的操作 */

	public static String getUuid(Context context) {
		if (preferencesUtil != null) {
			return preferencesUtil.getString(context, UUID);
		}
		return 	null;
	}

	public static void setUuid(Context context, String uuid) {
		if (preferencesUtil != null) {
			preferencesUtil.putString(context, UUID, uuid);
		}
	}
	
	
	public static String getUsername(Context context) {
		if (preferencesUtil != null) {
			return preferencesUtil.getString(context, USER_NAME);
		}
		return null;
	}

	public static void setUsername(Context context, String username) {
		if (preferencesUtil != null) {
			preferencesUtil.putString(context, USER_NAME, username);
		}
	}
	/**
	 * Returns "0" rather than null when nothing is stored, so callers can pass the result straight
	 * to Double.parseDouble.
	 */
	public static String getMoney(Context context) {
		if (preferencesUtil != null && preferencesUtil.getString(context, MONEY)!=null) {
			return preferencesUtil.getString(context, MONEY);
		}

		return "0";
	}

	public static void setMoney(Context context, String money) {
		if (preferencesUtil != null) {
			preferencesUtil.putString(context, MONEY, money);
		}
	}


	/**
	 * Adds to the stored balance and writes the sum back as a Double string: stored "1.5" plus 0.5
	 * is written as "2.0". getMoney returns "0" when unset, so the first add stores just the
	 * amount.
	 */
	public static void addMoney(Context context, Double money) {
		if (preferencesUtil != null) {
		if(getMoney(context)!=null){
		money=Double.parseDouble(getMoney(context))+money;
		}
			preferencesUtil.putString(context, MONEY, money+"");
		}
	}

	/**
	 * The key is the Utils.getSimpleDate() string plus "count"; returns null when nothing is
	 * stored for that key.
	 */
	public static String getLookCount(Context context) {
		if (preferencesUtil != null) {
			return preferencesUtil.getString(context, Utils.getSimpleDate()+"count");
		}

		return null;
	}
	public static void setLookCount(Context context, String count) {
		if (preferencesUtil != null) {
			preferencesUtil.putString(context, Utils.getSimpleDate()+"count", count);
		}
	}
	/**
	 * Same key scheme with the suffix "today".
	 */
	public static String getTodayCount(Context context) {
		if (preferencesUtil != null) {
			return preferencesUtil.getString(context, Utils.getSimpleDate()+"today");
		}

		return null;
	}
	public static void setTodayCount(Context context, String count) {
		if (preferencesUtil != null) {
			preferencesUtil.putString(context, Utils.getSimpleDate()+"today", count);
		}
	}


	/**
	 * Defaults to false when the date-prefixed key has no stored value.
	 */
	public static boolean getLoginAd(Context context) {
		if (preferencesUtil != null) {
			return preferencesUtil.getBoolean(context, Utils.getSimpleDate()+"login",false);
		}
		return false;
	}
	public static void setLoginAd(Context context, boolean loginAd) {
		if (preferencesUtil != null) {
			preferencesUtil.putBoolean(context, Utils.getSimpleDate()+"login", loginAd);
		}
	}




}
