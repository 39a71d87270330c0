/*
 * Small in-memory container: the constructor registers an H2 data source under the DataSource key,
 * lets every Ioclet found by ServiceLoader add factories through accept and add, then calls setup
 * on every registered factory so each can look others up through factory. main runs two
 * transactions, inserting the arguments as rows and then printing them.
 */
package talvalin.framework.jdbc;

import org.h2.jdbcx.JdbcDataSource;
import talvalin.framework.ioc.conditional.Condition;
import talvalin.framework.ioc.ioclet.AdvancedIoc;
import talvalin.framework.ioc.ioclet.Catalog;
import talvalin.framework.ioc.ioclet.Factory;
import talvalin.framework.ioc.ioclet.Ioclet;
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.transaction.TransactionalShell;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import javax.sql.DataSource;

/**
 * Stand-in for the IoC container
 */
public final class ExampleIoc implements Catalog, AdvancedIoc {

    private final Map<TypeKey, Factory<?>> factories = new HashMap<>();

    /**
     * Key from the latest accept call; add files the next factory under it, so each add must
     * follow its accept or it lands under a stale or null key.
     */
    private TypeKey accepted;

    public ExampleIoc(String url) {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL(url);
        factories.put(new TypeKey("javax.sql.DataSource"), new Factory<DataSource>() {

            @Override
            public void setup(AdvancedIoc ioc) {
            }

            @Override
            public DataSource get(Object message) {
                return dataSource;
            }
        });
        ServiceLoader.load(Ioclet.class).forEach(ioclet -> ioclet.addFactories(this));
        // Setup waits until every ioclet has added its factories, so a factory can resolve keys
        // added by ioclets loaded after it.
        factories.values().forEach(factory -> factory.setup(this));
    }

    @Override
    public boolean accept(TypeKey key, Condition condition, Object qualifier, boolean override) {
        accepted = key;
        // Conditions get a null context; qualifier and override play no part here.
        return condition.isMet(null);
    }

    @Override
    public void add(Factory<?> factory) {
        factories.put(accepted, factory);
    }

    @Override
    public <T> Factory<T> factory(TypeKey key) {
        return (Factory<T>) factories.get(key);
    }

    public static void main(String[] args) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after each transaction closes its
        // connection, so the table made in the first one is still there for the second.
        ExampleIoc ioc = new ExampleIoc("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        TransactionalShell shell = ioc.<TransactionalShell>factory(
                new TypeKey("talvalin.framework.transaction.TransactionalShell")).get(null);
        // The factory is looked up once, but get runs inside each transaction, where the shell has
        // bound that transaction's connection.
        Factory<Connection> connection = ioc.factory(new TypeKey("java.sql.Connection"));
        shell.execute(() -> {
            connection.get(null).createStatement().execute("CREATE TABLE item(name VARCHAR)");
            var insert = connection.get(null).prepareStatement("INSERT INTO item VALUES (?)");
            for (String arg : args) {
                insert.setString(1, arg);
                insert.executeUpdate();
            }
            return null;
        });
        shell.execute(() -> {
            var rows = connection.get(null).createStatement().executeQuery("SELECT name FROM item");
            while (rows.next()) {
                System.out.println(rows.getString(1));
            }
            return null;
        });
    }
}
