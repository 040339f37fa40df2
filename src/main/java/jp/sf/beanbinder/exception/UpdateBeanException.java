package jp.sf.beanbinder.exception;

/**
 * {@link UpdateBeanException} はBeanの参照を変更する際に発生する例外です。
 */
public class UpdateBeanException extends Exception{

}
