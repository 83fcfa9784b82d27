package ad.core

// 定义标记接口（无方法，仅用于分类）
internal interface AdMarkerA;//定义广告为A种类型
