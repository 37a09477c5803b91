package jp.obvibex.geppou.Data;

/**
 * 発電機定格化以降用　定期時（１台目）データ.
 *
 */
public class HatudenkiHijyouyou1Data extends HatudenkiHijyouyouBase  {

}
