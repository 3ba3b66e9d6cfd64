/*
 * Checks, at compile time, that every property, action or topic slot marked as an override matches
 * a slot of the same kind declared on some ancestor class, and prints a compiler warning for each
 * one that does not. For each slot kind, process hands checkOverride the annotation type, its
 * container, accessors and a matching rule. checkOverride gathers the annotated classes,
 * missingOverrides compares their flagged slots against slots collected up the superclass chain,
 * and each miss becomes one warning. No state is kept between rounds.
 */
package javax.baja.nre.annotations.processors;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraTopics;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.NoType;
import javax.lang.model.type.TypeMirror;
import javax.tools.Diagnostic;

@SupportedAnnotationTypes({
  "javax.baja.nre.annotations.NiagaraAction",
  "javax.baja.nre.annotations.NiagaraActions",
  "javax.baja.nre.annotations.NiagaraProperty",
  "javax.baja.nre.annotations.NiagaraProperties",
  "javax.baja.nre.annotations.NiagaraTopic",
  "javax.baja.nre.annotations.NiagaraTopics"
})
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class NiagaraSlotProcessor
  extends AbstractProcessor
{

  // Filled with the slot name first, then the annotated class's type as a string.
  protected static final String ERROR_FORMAT = "Slot %s in class %s does not override a slot in its parent class(es)";

  @Override
  public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv)
  {
    // The three slot kinds are checked independently, so a property never satisfies an action
    // override; the order only decides the order of the warnings.
    checkOverride(roundEnv, NiagaraProperty.class, NiagaraProperties.class, NiagaraProperty::override, NiagaraProperty::name, NiagaraSlotProcessor::checkProperty);
    checkOverride(roundEnv, NiagaraAction.class, NiagaraActions.class, NiagaraAction::override, NiagaraAction::name, NiagaraSlotProcessor::checkAction);
    checkOverride(roundEnv, NiagaraTopic.class, NiagaraTopics.class, NiagaraTopic::override, NiagaraTopic::name, NiagaraSlotProcessor::checkTopic);

    // Returning true claims these annotation types, so no later processor is asked to handle them.
    return true;
  }

  private <T extends Annotation> void checkOverride(RoundEnvironment roundEnv,
                                                    Class<T> annotation,
                                                    Class<? extends Annotation> container,
                                                    Predicate<T> overrideFilter,
                                                    Function<T, String> nameMethod,
                                                    BiPredicate<T, T> compareFunction)
  {
    // Classes are found through either the single annotation or its container, so repeated slots
    // are covered too.
    for (TypeElement element : getElementsAnnotatedWith(roundEnv, annotation, container))
    {
      missingOverrides(element, annotation, overrideFilter, compareFunction)
        .stream()
        .map(nameMethod)
        .forEach(name -> processingEnv.getMessager().printMessage(Diagnostic.Kind.WARNING,
                                                                  String.format(ERROR_FORMAT,
                                                                                name,
                                                                                element.asType().toString())));
    }
  }

  // A parent property counts as overridden only if both name and type are equal; a parent "count"
  // of one type does not cover a child "count" of another type.
  private static boolean checkProperty(NiagaraProperty a, NiagaraProperty b)
  {
    return a.name().equals(b.name()) && a.type().equals(b.type());
  }

  // Name, parameter type and return type must all be equal.
  private static boolean checkAction(NiagaraAction a, NiagaraAction b)
  {
    return a.name().equals(b.name())
      && a.parameterType().equals(b.parameterType())
      && a.returnType().equals(b.returnType());
  }

  // Name and event type must both be equal.
  private static boolean checkTopic(NiagaraTopic a, NiagaraTopic b)
  {
    return a.name().equals(b.name()) && a.eventType().equals(b.eventType());
  }

  private <T extends Annotation> List<T> missingOverrides(Element element,
                                                          Class<T> cls,
                                                          Predicate<T> overrideFilter,
                                                          BiPredicate<T, T> compareFunction)
  {
    // Slots from every ancestor are pooled, so the match may come from any level of the hierarchy,
    // not just the direct parent.
    List<T> parentProperties = getParentTypes(element).stream()
      .map(type -> getAnnotationsByType(type, cls))
      .flatMap(Collection::stream)
      .collect(Collectors.toList());
    // getAnnotationsByType unwraps the container, and only slots whose override flag is true are
    // checked; unflagged slots never warn.
    return Arrays.asList(element.getAnnotationsByType(cls))
      .stream()
      .filter(overrideFilter)
      .filter(slot -> !hasOverride(parentProperties, slot, compareFunction))
      .collect(Collectors.toList());
  }

  @SafeVarargs
  private static Set<TypeElement> getElementsAnnotatedWith(RoundEnvironment roundEnv, Class<? extends Annotation>... classes)
  {
    Set<TypeElement> elements = new HashSet<>();
    for (Class<? extends Annotation> cls : classes)
    {
      // Non-type elements are dropped, and the set means a class found through both annotation
      // forms is checked only once.
      elements.addAll(roundEnv.getElementsAnnotatedWith(cls).stream()
                        .flatMap(element -> element instanceof TypeElement ? Stream.of((TypeElement) element) : Stream.empty())
                        .collect(Collectors.toSet()));
    }
    return elements;
  }

  private List<TypeMirror> getParentTypes(Element element)
  {
    List<TypeMirror> parentTypes = new ArrayList<>();
    // The walk follows getSuperclass upward until it yields NoType, which java.lang.Object and
    // interfaces return, so the list runs from nearest parent to farthest.
    for (TypeMirror superType = ((TypeElement) element).getSuperclass();
         !(superType instanceof NoType);
         superType = ((TypeElement) processingEnv.getTypeUtils().asElement(superType)).getSuperclass())
    {
      parentTypes.add(superType);
    }
    return parentTypes;
  }

  private static <T extends Annotation> List<T> getAnnotationsByType(TypeMirror type, Class<T> cls)
  {
    // Superclass mirrors here are declared class types, which is why the cast holds.
    return Arrays.asList(((DeclaredType) type).asElement().getAnnotationsByType(cls));
  }

  private static <T extends Annotation> boolean hasOverride(List<T> slots,
                                                            T slot,
                                                            BiPredicate<T, T> compareFunction)
  {
    // One matching parent slot is enough for the child slot to count as overridden.
    return slots.stream()
      .filter(parentSlot -> compareFunction.test(parentSlot, slot))
      .findAny()
      .isPresent();
  }

}
