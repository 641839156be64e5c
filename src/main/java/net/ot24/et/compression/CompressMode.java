package net.ot24.et.compression;

//压缩，base64编码模式
public enum CompressMode {
	//用 gzip 压缩
	gZip,
	//用 zlib 压缩，这是默认的
	zipLib,
	//不用压缩和base64编码
	noUseZipAndBase64,
	//只使用base64编码
	base64Only
}
