/*
 * Supplies the input and output pins offered when editing expressions, taken from the IO service.
 * Both lists keep every non-register pin and only those register pins that have a user-defined
 * name. Inputs are also filtered by whether tool communication is enabled, read from the latest
 * ToolCommInfo value. Output pins are then kept only when isUnassigned() returns true.
 */
package com.ur.polyscope.oldio;

import com.ur.lang.react.Function;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;

import gui.tools.dialogs.ExpressionIOProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Provide IO content for Expression editing.
 */
public class IOExpressionContent implements ExpressionIOProvider {
  private final IOService ioService;
  private final Provider<Boolean> lastEnablementProvider;


  @Inject
  IOExpressionContent(IOService ioService, @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe) {
    this.ioService = ioService;
    // lastProvider gives the most recent enabled flag mapped from the recipe, and it can be null
    // before any ToolCommInfo has arrived.
    lastEnablementProvider = toolCommInfoRecipe.map(new Function<ToolCommInfo, Boolean>() {
      @Override
      public Boolean call(ToolCommInfo toolCommInfo) {
        return toolCommInfo.isEnabled();
      }
    }).lastProvider();
  }


  public Pin<?>[] getInputs() {
    // A pin passes if it is not a Register, or if it is a Register with a user-defined name; an
    // unnamed register is dropped.
    Disjunction disjunctionInputs = new Disjunction();
    disjunctionInputs.addFilter(new Predicate.Not(new Predicate.ByType(Register.class)));
    disjunctionInputs.addFilter(new Conjunction(
      new Predicate.ByType(Register.class),
      new IOService.WithUserDefinedName())
    );

    Boolean enabled = lastEnablementProvider.get();
    // A missing value (null) counts as disabled, so the tool-communication predicate receives
    // false.
    Predicate<Pin<?>> filter = new Conjunction(disjunctionInputs, ioService.getToolCommEnabledPredicate(enabled != null && enabled));
    Collection<Pin<?>> filteredInputs = CollectionUtils.filter(ioService.getAllInputs(), filter);
    return filteredInputs.toArray(new Pin[0]);
  }

  public Pin[] getOutputs() {
    Disjunction disjunctionOutputs = new Disjunction();
    disjunctionOutputs.addFilter(new Predicate.Not(new Predicate.ByType(Register.class)));
    disjunctionOutputs.addFilter(new Conjunction(
      new Predicate.ByType(Register.class),
      new IOService.WithUserDefinedName())
    );

    Collection filteredOutputs = CollectionUtils.filter(ioService.getAllOutputs(), disjunctionOutputs);
    List<Pin> result = new ArrayList<Pin>();
    for (Object each : filteredOutputs) {
      if (!((Pin) each).isUnassigned()) {
        continue;
      }
      result.add((Pin) each);
    }
    return result.toArray(new Pin[0]);
  }
}
