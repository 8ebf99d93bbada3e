/*
 * Delegates every DssClient method to a client chosen at call time by DynamicDssClientDeterminer.
 * The key comes from DynamicDssClientKeyHolder, or is "default" when that key is empty. The lookup
 * is repeated on each method call, so changing the key between calls sends later calls to another
 * client. If no client is registered under the key, a SystemException is thrown before anything is
 * delegated. The class keeps no state of its own.
 */
package io.wellazo.dss.client.dynamic;

import io.wellazo.dss.client.DssClient;
import io.wellazo.dss.client.dynamic.determiner.DynamicDssClientDeterminer;
import io.wellazo.dss.common.document.model.CountResponse;
import io.wellazo.dss.common.document.model.PageCondition;
import io.wellazo.dss.common.document.model.PageResponse;
import io.wellazo.dss.common.document.model.TopResponse;

import java.util.List;
import java.util.Map;

/**
 * 动态的dssClient，根据当前key选择目标dssClient处理请求
 */
public class DynamicDssClient implements DssClient {


    @Override
    public <T> void save(T entity) {
        // The target is resolved first; the entity is passed on only after a client for the
        // current key is found.
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();

        dssClient.save(entity);
    }

    @Override
    public <T> void saveBatch(List<T> entityList) {
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();

        // The whole list goes to the one client chosen for this call; it is not split across
        // clients.
        dssClient.saveBatch(entityList);
    }

    @Override
    public <T> void update(T entity) {
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();

        dssClient.update(entity);
    }

    @Override
    public <T> void delete(Class<T> entityClass, String id) {
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();

        dssClient.delete(entityClass, id);
    }

    @Override
    public <T> void deleteAll(Class<T> entityClass) {
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();

        dssClient.deleteAll(entityClass);
    }

    @Override
    public <T> Map<String,Object> findOne(Class<T> entityClass, String id) {
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();

        // The map comes from the chosen client, so its shape depends on that client's
        // implementation.
        return dssClient.findOne(entityClass, id);
    }

    @Override
    public <T> TopResponse<T> searchForTop(Class<T> entityClass, String keyword) {
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();

        return dssClient.searchForTop(entityClass, keyword);
    }

    @Override
    public <T> CountResponse<T> searchForCount(Class<T> entityClass, String keyword) {
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();

        return dssClient.searchForCount(entityClass, keyword);
    }

    @Override
    public <T> PageResponse<T> searchForPage(Class<T> entityClass, String keyword, PageCondition pageCondition) {
        DssClient dssClient = DynamicDssClientDeterminer.determineTargetDisClient();
        // Each search call resolves its target separately, so a count and a page request made
        // under different keys can reach different clients.
        return dssClient.searchForPage(entityClass, keyword, pageCondition);
    }


}
