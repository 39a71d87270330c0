/*
 * Registers two factories with an IoC catalog: a TransactionalShell built from the container's
 * DataSource, and a Connection built from that TransactionalShell. Each factory is added only if
 * the catalog accepts its type key with the matching JdbcConditions condition. Both factories
 * delegate production to one lazily held JdbcProducer. Each factory resolves its dependency
 * factory in setup, so setup must run before any get or create.
 */
package talvalin.framework.jdbc.internal;

import talvalin.framework.assist.LazySingleton;
import talvalin.framework.assist.codegen.Genstamp;
import talvalin.framework.ioc.ioclet.AdvancedIoc;
import talvalin.framework.ioc.ioclet.Catalog;
import talvalin.framework.ioc.ioclet.Factory;
import talvalin.framework.ioc.ioclet.Ioclet;
import talvalin.framework.ioc.ioclet.SingletonFactory;
import talvalin.framework.ioc.key.TypeKey;
import talvalin.framework.ioc.production.InstanceProducingException;
import talvalin.framework.jdbc.JdbcConditions;
import talvalin.framework.transaction.TransactionalShell;

import java.sql.Connection;

import javax.sql.DataSource;

@Genstamp(
        generator = "talvalin.framework.ioc.codegen.generator.IocletGenerator",
        timestamp = "2022-03-23T10:20:24.869Z",
        hashId = "72bb0fa1-94f4-4408-a70c-550b8c29b312",
        comments = "Producer: talvalin.framework.jdbc.internal.JdbcProducer"
)
public final class JdbcIoclet implements Ioclet {

  /**
   * Both factories reach the producer through this holder instead of constructing it eagerly.
   */
  private final LazySingleton<JdbcProducer> producer = new LazySingleton<JdbcProducer>() {

    @Override
    public final JdbcProducer create() {
      return new JdbcProducer();
    }
  };

  @Override
  public final String getId() {
    // The id is the producer's class name.
    return "talvalin.framework.jdbc.internal.JdbcProducer";
  }


  // Producer           TransactionalShell getDefaultTransactionalShell(DataSource)
  // Index              0

  public Factory<TransactionalShell> getDefaultTransactionalShellFactory0() {

    // Unlike the Connection factory, this one extends SingletonFactory and implements create
    // rather than get.
    return new SingletonFactory<TransactionalShell>() {

      private Factory<DataSource> dsFac;

      @Override
      public final void setup(AdvancedIoc ioc) {
        // create relies on the factory assigned here.
        dsFac = ioc.factory(new TypeKey("javax.sql.DataSource"));
      }

      @Override
      public final TransactionalShell create(Object message) {
        try {
          // The message is passed on unchanged to the DataSource factory.
          return producer.get().getDefaultTransactionalShell(dsFac.get(message));
        } catch (InstanceProducingException ipe) {
          // Rethrown as is, so a failure already reported by the DataSource factory is not wrapped
          // a second time.
          throw ipe;
        } catch (Throwable t) {
          // Any other failure is wrapped and tagged with the type being produced.
          throw new InstanceProducingException(t, TransactionalShell.class);
        }
      }
    };

  }


  // Producer           Connection getDefaultConnection(TransactionalShell)
  // Index              1

  public Factory<Connection> getDefaultConnectionFactory1() {

    return new Factory<Connection>() {

      private Factory<TransactionalShell> txShellFac;

      @Override
      public final void setup(AdvancedIoc ioc) {
        txShellFac = ioc.factory(new TypeKey("talvalin.framework.transaction.TransactionalShell"));
      }

      @Override
      public final Connection get(Object message) {
        try {
          return producer.get().getDefaultConnection(txShellFac.get(message));
        } catch (InstanceProducingException ipe) {
          throw ipe;
        } catch (Throwable t) {
          throw new InstanceProducingException(t, Connection.class);
        }
      }
    };

  }

  @Override
  public final void addFactories(Catalog catalog) {
    // The conditions read static flags in JdbcConditions, so disabling them changes the result
    // whenever isMet is evaluated.
    if (catalog.accept(new TypeKey("talvalin.framework.transaction.TransactionalShell"), new JdbcConditions.DefaultTransactionalShell(), null, false)) {
      catalog.add(getDefaultTransactionalShellFactory0());
    }
    if (catalog.accept(new TypeKey("java.sql.Connection"), new JdbcConditions.DefaultConnection(), null, false)) {
      catalog.add(getDefaultConnectionFactory1());
    }

  }

}
