package ad.core

// 定义标记接口（无方法，仅用于分类）
interface AdMarkerC;
