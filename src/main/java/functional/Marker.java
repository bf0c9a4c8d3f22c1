package functional;

/**
 * 标识接口
 * **/
public interface Marker {
}
