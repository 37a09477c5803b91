package jp.obvibex.geppou.Data;

/**
 * 発電機定格化以降用　定期時（２台目）データ.
 *
 */
public class HatudenkiHijyouyou2Data extends HatudenkiHijyouyouBase {

}
