/*
 * Copies a search hit's position (doc id, score, shard index) to and from LastRecord. In both
 * directions null maps to null, and a round trip keeps all three values.
 */
package io.wellazo.dss.server.support;

import io.wellazo.dss.common.document.model.LastRecord;

import org.apache.lucene.search.ScoreDoc;

/**
 * 代表一个记录点
*/

public class LastRecordConvert {

    /**
     * 转换器
     * @param doc
     * @return
     */
    public static LastRecord toLastRecord(ScoreDoc doc) {
        if(doc==null){
            return null;
        }
        return new LastRecord(doc.doc, doc.score, doc.shardIndex);
    }

    public static ScoreDoc fromLastRecord(LastRecord lastRecord) {
        if(lastRecord==null){
            return null;
        }
        return new ScoreDoc(lastRecord.doc, lastRecord.score, lastRecord.shardIndex);
    }
}
