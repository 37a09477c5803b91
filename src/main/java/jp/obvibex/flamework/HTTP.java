package jp.obvibex.flamework;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HTTP{

	private static HttpClient httpClient = new DefaultHttpClient();
	
	static String retString = "";
	static HttpTask task = null;
	
	public String result = "";
	
	public String doGet(final String url, Map<String, String> requestParams, boolean noWait) {
		return doHTTP(url, requestParams, "GET", noWait);
	}
	public String doGet(final String url, Map<String, String> requestParams) {
		return doHTTP(url, requestParams, "GET", false);
	}
	public String doPost(final String url, Map<String, String> requestParams, boolean noWait) {
		return doHTTP(url, requestParams, "POST", noWait);
	}
	public String doPost(final String url, Map<String, String> requestParams) {
		return doHTTP(url, requestParams, "POST", false);
		
	}
	
	/**
	 * Builds "url?k1=v1&k2=v2" with keys and values URL-encoded as UTF-8, runs an HttpTask, and
	 * unless noWait is set, waits until the task has ended.
	 */
	private String doHTTP(String url, Map<String, String> requestParams, String mode, boolean noWait) {
		//URL+パラメ―タ設定
		//getの引数が設定されていたら連結
		StringBuilder builder = new StringBuilder(url);
		builder.toString();
		if(requestParams != null){
			builder.append("?");
			Iterator it = requestParams.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry e = (Map.Entry)it.next();
				builder.append(encode(e.getKey())).append("=").append(encode(e.getValue())).append("&");
			} 
			String tmpUrl = builder.toString();
			// Drops the trailing "&". With an empty map there is no "&", so this drops the "?" and
			// the url stays as given.
			tmpUrl = tmpUrl.substring(0, tmpUrl.length() - 1);
			url = tmpUrl;
		}

		//バックグランド処理
		task = new HttpTask() {
			@Override
			protected void showDialog() {
			}
			@Override
			protected void dismissDialog() {
			}
			@Override
			protected void doResponse(String results) {
			}
			@Override
			protected void onFailed(Throwable e) {
			}
		};
		// The arguments are the method, the url, then key/value pairs. Only POST sends the pairs,
		// as a form body.
		String[] args = new String[2 + (requestParams == null ? 0 : requestParams.size() * 2)];
		args[0] = mode;
		args[1] = url;
		int i = 2;
		if(requestParams != null){
			for(Map.Entry<String, String> p : requestParams.entrySet()){
				args[i++] = p.getKey();
				args[i++] = p.getValue();
			}
		}
		task.execute(args);

		//結果が返るまで待機
		if(!noWait){
			// get returns once doInBackground has ended. A non-200 response or an IO failure leaves
			// the result null; the failure's cancel makes get throw, which ends the wait as well.
			try {
				task.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		result = task.getResult();
		
		return result;
	}

	private static String encode(Object s) {
		try {
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
	}

}
