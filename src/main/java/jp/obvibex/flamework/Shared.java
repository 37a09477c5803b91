package jp.obvibex.flamework;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Main Thread(UIなスレッド) と Non UIなスレッド間でデータ共有可能.
 */
public class Shared {
  /**
   * Static and concurrent, so any thread can put or get. Entries stay until they are overwritten,
   * for the life of the process.
   */
  private static ConcurrentHashMap<String,Object> map = new ConcurrentHashMap<String,Object>();

  /**
   * 値のセット
   * @param key   キー
   * @param val   Object型で任意の値
   * @return      一度Sharedにセットした事がある場合、その値 (put()の戻り値)
   */
  public static Object set(String key, Object val) {
    return Shared.map.put(key, val);
  }

  /**
   * 値の取得
   * @param key   キー
   * @return      Object型（不明な場合は何型を返しても例外）
   */
  @SuppressWarnings("unchecked")
	public static <T> T get(String key) {
    // Unchecked cast. A wrong T fails with ClassCastException where the caller assigns the result,
    // not here. An absent key gives null.
    return (T)Shared.map.get(key);
  }
}
