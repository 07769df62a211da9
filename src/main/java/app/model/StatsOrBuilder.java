package app.model;

import vj.t2_2;

/**
 * Read-only view: implementations expose these four int values without setters.
 */
public interface StatsOrBuilder extends
    t2_2 {
  int getCount();

  int getSize();

  int getLimit();

  int getTotal();
}
