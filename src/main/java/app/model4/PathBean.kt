package app.model4

//路径数据
class PathBean(val type: DocumentType, val path: String)
