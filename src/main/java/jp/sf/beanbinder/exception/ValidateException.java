package jp.sf.beanbinder.exception;

/**
 * {@link ValidateException} はバリデートを行う際に例外が発生した場合に発生します。
 */
public class ValidateException extends UpdateBeanException {

}
