/*
 * Member-less internal marker; implementers are tagged by type alone.
 */
package ad.core

internal interface AdMarkerB;//定义广告为B种类型
