/*
 * A single operation, parse, taking no arguments and returning nothing.
 */
package jp.sf.beanbinder;

/**
 * マッピングファイルを処理する際に使用するクラスです。<br/><br/>
 * 
 *
 */
public interface MappingParser {
	void parse();
}
