package com.my.fakerti.util.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;

/**
 * JSON text to beans and lists (Gson), and a bean's fields to a map.
 */
public class JsonUtility {
	private static final Gson gson = new Gson();

	/**
	 * null for empty or unreadable text.
	 */
	public static <T> T fromBean(String json, Class<T> cls) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return gson.fromJson(json, cls);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * null for empty or unreadable text.
	 */
	public static <T> List<T> fromList(String json, Class<T> cls) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The bean's non-null fields, by field name; empty for a null bean.
	 */
	public static HashMap<String, Object> BeantoMap(Object bean) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (Class<?> c = bean == null ? Object.class : bean.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(bean);
					if (value != null && !map.containsKey(field.getName())) {
						map.put(field.getName(), value);
					}
				} catch (IllegalAccessException e) {
				}
			}
		}
		return map;
	}
}
